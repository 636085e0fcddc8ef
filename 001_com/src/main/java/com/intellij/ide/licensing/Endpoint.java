package com.intellij.ide.licensing;

// A product's licence entry as a session state hands it out: the product, the handler it came from and its two flags.
public class Endpoint {
  private final CallArgs descriptor;
  private final ConfigElement element;
  private final boolean available;
  private final boolean flag;

  /**
   * Short form: element is null and both flags are false.
   */
  public Endpoint(CallArgs descriptor, long key) {
    this(descriptor, key, null, false, false);
  }

  public Endpoint(CallArgs descriptor, long key, ConfigElement element, boolean available, boolean flag) {
    this.descriptor = descriptor;
    this.element = element;
    this.available = available;
    this.flag = flag;
  }
}

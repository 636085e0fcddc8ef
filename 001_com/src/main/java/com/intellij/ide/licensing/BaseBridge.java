package com.intellij.ide.licensing;

// The base of a product's licence session state: its manager and label, and the steps each state takes.
public abstract class BaseBridge {
  private final AssetFlags host;
  private final String label;

  /**
   * Host and label are final and private, so subclasses cannot replace them after construction.
   */
  protected BaseBridge(AssetFlags host, String label) {
    this.host = host;
    this.label = label;
  }

  public abstract boolean confirmWithUser(long key);

  public abstract void flushPending(long key);

  public abstract boolean isAvailable(long key);
}

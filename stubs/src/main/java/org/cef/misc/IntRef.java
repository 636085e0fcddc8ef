// Stand-in for the host's JCEF IntRef: an int the callee writes.
package org.cef.misc;

public class IntRef {
  /**
   * The value is dropped here, unlike JCEF, where get returns it.
   */
  public void set(int value) {
  }
}

// Stand-in for the host's JCEF StringRef: a string the callee writes.
package org.cef.misc;

public class StringRef {
  /**
   * The string is dropped here, unlike JCEF, where get returns it.
   */
  public void set(String value) {
  }
}

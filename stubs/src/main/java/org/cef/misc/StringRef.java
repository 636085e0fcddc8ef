// Stand-in for the host's JCEF StringRef: a string the callee writes.
package org.cef.misc;

public class StringRef {
  private String myValue;

  public void set(String value) {
    myValue = value;
  }
}

// Stand-in for the host's NamedEnum: an enum whose constants are written as their values.
package com.intellij.util.xml;

public interface NamedEnum {
  String getValue();
}

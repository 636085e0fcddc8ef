// Stand-in for the host's GenericDomValue: a DOM element holding a text converted to a value.
package com.intellij.util.xml;

public interface GenericDomValue<T> extends DomElement {
  /** The converted value; null when the text is absent or does not convert. */
  T getValue();

  String getStringValue();

  String getRawText();
}

// Stand-in for the host's DomElement: an element of a DOM model over an XML tag.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTag;

public interface DomElement {
  /** The tag, or null for an element whose tag the file does not have. */
  XmlTag getXmlTag();

  XmlElement getXmlElement();

  String getXmlElementName();

  String getXmlElementNamespace();

  DomElement getParent();

  <T extends DomElement> T getParentOfType(Class<T> requiredClass, boolean strict);
}

// Stand-in for the host's XmlTag.
package com.intellij.psi.xml;

public interface XmlTag extends XmlElement {
  String getName();

  String getNamespace();

  String getAttributeValue(String name);

  XmlTag[] getSubTags();

  XmlTag getParentTag();
}

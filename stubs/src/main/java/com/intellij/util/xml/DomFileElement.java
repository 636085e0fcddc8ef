// Stand-in for the host's DomFileElement: a DOM model's file and root element.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlFile;

public interface DomFileElement<T extends DomElement> {
  XmlFile getFile();

  T getRootElement();
}

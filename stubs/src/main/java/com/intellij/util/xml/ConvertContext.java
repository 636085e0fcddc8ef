// Stand-in for the host's ConvertContext: where a value is being converted.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

public abstract class ConvertContext {
  public abstract DomElement getInvocationElement();

  public XmlTag getTag() {
    return getInvocationElement().getXmlTag();
  }

  public XmlFile getFile() {
    XmlTag tag = getTag();
    return tag == null ? null : (XmlFile)tag.getContainingFile();
  }
}

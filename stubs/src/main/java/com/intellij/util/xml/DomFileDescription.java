// Stand-in for the host's DomFileDescription: which XML files a DOM model reads, registered as dom.fileMetaData.
package com.intellij.util.xml;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

public class DomFileDescription<T> {
  public static final ExtensionPointName<DomFileDescription<?>> EP_NAME = ExtensionPointName.create("com.intellij.dom.fileMetaData");

  private final Class<T> myRootElementClass;
  private final String myRootTagName;

  public DomFileDescription(Class<T> rootElementClass, String rootTagName) {
    myRootElementClass = rootElementClass;
    myRootTagName = rootTagName;
  }

  public Class<T> getRootElementClass() {
    return myRootElementClass;
  }

  public boolean isMyFile(XmlFile file, Module module) {
    XmlTag rootTag = file.getRootTag();
    return rootTag != null && myRootTagName.equals(rootTag.getName());
  }
}

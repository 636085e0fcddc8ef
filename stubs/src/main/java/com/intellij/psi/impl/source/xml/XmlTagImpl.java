// Stand-in for the host's XmlTagImpl: a tag of a parsed XML file.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

public class XmlTagImpl implements XmlTag {
  private final XmlFile myFile;
  private final XmlTag myParent;
  private final Element myElement;
  private final XmlTag[] mySubTags;

  public XmlTagImpl(XmlFile file, XmlTag parent, Element element) {
    myFile = file;
    myParent = parent;
    myElement = element;
    List<XmlTag> subTags = new ArrayList<>();
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element) subTags.add(new XmlTagImpl(file, this, (Element)child));
    }
    mySubTags = subTags.toArray(new XmlTag[0]);
  }

  @Override
  public String getName() {
    return myElement.getTagName();
  }

  @Override
  public String getNamespace() {
    // Tags from XmlFileImpl.parse give "" here, because that parser ignores namespaces; the
    // platform resolves xmlns declarations.
    return myElement.getNamespaceURI() == null ? "" : myElement.getNamespaceURI();
  }

  @Override
  public String getAttributeValue(String name) {
    return myElement.hasAttribute(name) ? myElement.getAttribute(name) : null;
  }

  @Override
  public XmlTag[] getSubTags() {
    return mySubTags.clone();
  }

  @Override
  public PsiElement[] getChildren() {
    // Sub-tags only; the platform's list also holds text and tokens.
    return getSubTags();
  }

  @Override
  public XmlTag getParentTag() {
    return myParent;
  }

  @Override
  public Project getProject() {
    return myFile.getProject();
  }

  @Override
  public PsiFile getContainingFile() {
    return myFile;
  }

  @Override
  public String toString() {
    return "XmlTag:" + getName();
  }
}

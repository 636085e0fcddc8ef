// Stand-in for the host's XmlFileImpl: an XML file on disk, parsed with the JDK's parser.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.file.PsiFileSystemItemImpl;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.w3c.dom.Element;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;

public class XmlFileImpl extends PsiFileSystemItemImpl implements XmlFile {
  private XmlTag myRootTag;

  public XmlFileImpl(PsiManager manager, VirtualFile file) {
    super(manager, file);
  }

  /** The file with its tags; a file that is not well-formed XML has no root tag. */
  public static XmlFileImpl parse(PsiManager manager, VirtualFile file) {
    XmlFileImpl result = new XmlFileImpl(manager, file);
    try (InputStream stream = file.getInputStream()) {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
      result.myRootTag = new XmlTagImpl(result, null, root);
    }
    catch (Exception ignored) {
    }
    return result;
  }

  @Override
  public PsiElement[] getChildren() {
    return myRootTag == null ? new PsiElement[0] : new PsiElement[]{myRootTag};
  }

  @Override
  public XmlTag getRootTag() {
    return myRootTag;
  }
}

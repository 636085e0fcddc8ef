/*
 * DOM model of a Phing task element that extends the phpDocumentor task model with three
 * attributes. Two of them are paths that PhingPathConverter turns into file system items, and the
 * third is a boolean. The DOM framework implements the abstract getters.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public abstract class PhingDomPhpDocumentorExternalTask extends PhingDomPhpDocumentorTask {

  @Attribute("programpath")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getProgramPath();


  @Attribute("sourcepath")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getSourcepath();


  @Attribute("ignoresymlinks")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getIgnoresymlinks();
}

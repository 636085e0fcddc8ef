/*
 * Models an unzip task whose archive comes from a file attribute or nested file sets, extracted
 * into todir, with selector children taken from PhingDomSelectorContainer.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomUnzipTask extends PhingDomElement implements PhingDomSelectorContainer {
  @SubTagList("fileset")
  @NotNull
  public abstract List<PhingDomFileSet> getFileSets();

  /**
   * Appends a new fileset child tag to the list returned by getFileSets.
   */
  public abstract PhingDomFileSet addFileSet();

  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

  /**
   * Unlike the untar task, todir carries no required marker here; PhingPathConverter resolves it
   * to a PsiFileSystemItem.
   */
  @Attribute("todir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getToDir();

  /**
   * Read as a Boolean by the DOM framework, with getValue null if the attribute is absent.
   */
  @Attribute("forceExtract")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getForceExtract();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}

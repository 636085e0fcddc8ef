/*
 * Models an untar task: an archive given by file or by nested file sets is extracted into a
 * required target directory.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomUntarTask extends PhingDomElement {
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

  @Required
  @Attribute("todir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getToDir();

  /**
   * removepath stays plain text with no path conversion.
   */
  @Attribute("removepath")
  @NotNull
  public abstract GenericAttributeValue<String> getRemovePath();

  /**
   * The DOM framework converts the attribute text to a Boolean; getValue is null when the
   * attribute is missing or cannot be read as a boolean.
   */
  @Attribute("forceExtract")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getForceExtract();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}

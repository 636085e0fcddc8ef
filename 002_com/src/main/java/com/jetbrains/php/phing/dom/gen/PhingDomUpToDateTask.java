/*
 * Models an uptodate task that defines a property, comparing a target file against source files
 * given by srcfile, nested srcfiles or fileset tags, filelists and mappers.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomUpToDateTask extends PhingDomPropertyDefiningTask {
  /**
   * Binds the inherited property-name getter to the property attribute, so the defined property is
   * named there.
   */
  @Override
  @Attribute("property")
  @NotNull
  public abstract GenericAttributeValue<String> getPropertyName();

  /**
   * The value attribute is kept as plain text, separate from the property name.
   */
  @Attribute("value")
  @NotNull
  public abstract GenericAttributeValue<String> getValue();

  @Attribute("targetfile")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getTargetFile();

  /**
   * getSrcfile reads the single srcfile attribute as a path, while getSrcfiles reads the repeated
   * srcfiles child tags.
   */
  @Attribute("srcfile")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getSrcfile();

  /**
   * Each srcfiles child tag is modelled as a file set.
   */
  @SubTagList("srcfiles")
  @NotNull
  public abstract List<PhingDomFileSet> getSrcfiles();

  /**
   * Appends a new srcfiles tag, and addFileset below appends a fileset tag; the two lists are
   * separate.
   */
  public abstract PhingDomFileSet addSrcfile();

  @SubTagList("fileset")
  @NotNull
  public abstract List<PhingDomFileSet> getFilesets();

  public abstract PhingDomFileSet addFileset();

  @SubTagList("mapper")
  @NotNull
  public abstract List<PhingDomMapper> getMappers();

  public abstract PhingDomMapper addMapper();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  /**
   * Appends to the filelist child tags through addFileList.
   */
  @SubTagList("filelist")
  @NotNull
  public abstract List<PhingDomFileList> getFileLists();

  public abstract PhingDomFileList addFileList();
}

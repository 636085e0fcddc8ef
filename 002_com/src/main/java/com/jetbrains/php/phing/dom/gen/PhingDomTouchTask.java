/*
 * Models a touch task: the DOM framework fills in a single target file, optional millis or
 * datetime text, and any nested file sets.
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

public abstract class PhingDomTouchTask extends PhingDomElement {
  /**
   * PhingPathConverter resolves the path text to a PsiFileSystemItem, so getValue gives the file
   * or directory rather than the string.
   */
  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

  /**
   * Both millis and datetime stay plain strings here, with no numeric or date parsing applied.
   */
  @Attribute("millis")
  @NotNull
  public abstract GenericAttributeValue<String> getMillis();

  @Attribute("datetime")
  @NotNull
  public abstract GenericAttributeValue<String> getDatetime();

  @SubTagList("fileset")
  @NotNull
  public abstract List<PhingDomFileSet> getFileSets();

  /**
   * Appends a new fileset child tag to the list returned by getFileSets.
   */
  public abstract PhingDomFileSet addFileSet();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}

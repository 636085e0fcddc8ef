/*
 * Models an xmllint task that checks a single file or nested file sets against a schema resolved
 * as a path, with haltonfailure and useRNG read as booleans.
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

public abstract class PhingDomXmlLintTask extends PhingDomElement {
  /**
   * Both file and schema go through PhingPathConverter, so getValue returns a PsiFileSystemItem
   * rather than text.
   */
  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

  @Attribute("schema")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getSchema();

  @SubTagList("fileset")
  @NotNull
  public abstract List<PhingDomFileSet> getFileSets();

  /**
   * Appends a new fileset child tag to the list returned by getFileSets.
   */
  public abstract PhingDomFileSet addFileSet();

  /**
   * The DOM framework converts this text to a Boolean; getValue is null when it is missing.
   */
  @Attribute("haltonfailure")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getHaltonfailure();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  /**
   * Another Boolean flag, spelled useRNG in the attribute.
   */
  @Attribute("useRNG")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getUseRNG();
}

/*
 * Models an xmlproperty task that reads properties from a file resolved as a path, shaped by
 * prefix and delimiter text and by boolean flags keepRoot, collapseAttributes and required.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomXmlPropertyTask extends PhingDomElement {
  /**
   * PhingPathConverter resolves the file attribute to a PsiFileSystemItem.
   */
  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

  /**
   * prefix and delimiter stay plain strings.
   */
  @Attribute("prefix")
  @NotNull
  public abstract GenericAttributeValue<String> getPrefix();

  /**
   * Each Boolean attribute here is converted by the DOM framework, and getValue returns null when
   * the attribute is missing.
   */
  @Attribute("keepRoot")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getKeepRoot();

  @Attribute("collapseAttributes")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getCollapseAttributes();

  @Attribute("delimiter")
  @NotNull
  public abstract GenericAttributeValue<String> getDelimiter();

  @Attribute("required")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getRequired();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Models a gettext translation element with domain and locale kept as text and a dir attribute
 * resolved to a file system item.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomTranslateGettext extends PhingDomElement {
  @Attribute("domain")
  @NotNull
  public abstract GenericAttributeValue<String> getDomain();

  /**
   * PhingPathConverter turns the dir text into a PsiFileSystemItem, so getValue returns the
   * resolved item instead of the raw path.
   */
  @Attribute("dir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

  @Attribute("locale")
  @NotNull
  public abstract GenericAttributeValue<String> getLocale();
}

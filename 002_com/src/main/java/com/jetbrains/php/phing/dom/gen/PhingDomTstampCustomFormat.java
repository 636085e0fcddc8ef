/*
 * Models the format child of a tstamp task, carrying property, pattern, classname and locale
 * attributes as plain text.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomTstampCustomFormat extends PhingDomElement {
  /**
   * PhingDomTstampTask reads this value as the name of the extra property it defines, joined to
   * its prefix.
   */
  @Attribute("property")
  @NotNull
  public abstract GenericAttributeValue<String> getProperty();

  @Attribute("pattern")
  @NotNull
  public abstract GenericAttributeValue<String> getPattern();

  @Attribute("classname")
  @NotNull
  public abstract GenericAttributeValue<String> getClassname();

  @Attribute("locale")
  @NotNull
  public abstract GenericAttributeValue<String> getLocale();
}

/*
 * Models a type selector element with type, parameters and error as text, which can also point at
 * another element through refid as a PhingDomRefIdProvidingElement.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomTypeSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {
  @Attribute("type")
  @NotNull
  public abstract GenericAttributeValue<String> getType();

  @Attribute("parameters")
  @NotNull
  public abstract GenericAttributeValue<String> getParameters();

  @Attribute("error")
  @NotNull
  public abstract GenericAttributeValue<String> getError();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  /**
   * PhingDomRefIdConverter resolves the refid text to the referenced PhingDomElement, so getValue
   * gives the element and not the id.
   */
  @Attribute("refid")
  @Convert(PhingDomRefIdConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PhingDomElement> getRefid();
}

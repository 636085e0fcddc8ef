package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;

import org.jetbrains.annotations.NotNull;

/**
 * This condition is true if a given reference exists.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomReferenceExistsCondition extends PhingDomElement {

  /**
   * ref goes through PhingDomRefIdConverter and, like the refid attributes in this package, yields
   * a PhingDomElement.
   */
  @Attribute("ref")
  @Convert(PhingDomRefIdConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PhingDomElement> getRef();
}

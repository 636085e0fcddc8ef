/*
 * Implemented by Phing elements whose refid attribute resolves to another Phing DOM element.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.GenericAttributeValue;

public interface PhingDomRefIdProvidingElement {
  GenericAttributeValue<PhingDomElement> getRefid();
}

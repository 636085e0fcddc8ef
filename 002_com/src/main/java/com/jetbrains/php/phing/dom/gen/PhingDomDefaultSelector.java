/*
 * Maps an element with error, description and refid attributes for the XML DOM framework. It also
 * implements PhingDomSelectorContainer, whose members are declared there, not in this class.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomDefaultSelector extends PhingDomElement implements PhingDomSelectorContainer, PhingDomRefIdProvidingElement {
    @Attribute("error")
    public abstract @NotNull GenericAttributeValue<String> getError();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();

    /**
     * PhingDomRefIdConverter turns the refid text into the referenced PhingDomElement, and the
     * typed value is null when that fails.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    public abstract @NotNull GenericAttributeValue<PhingDomElement> getRefid();
}

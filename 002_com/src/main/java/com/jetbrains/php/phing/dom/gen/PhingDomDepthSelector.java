/*
 * Maps an element whose min, max, parameters, error and description attributes are all plain
 * strings. Its refid is converted by PhingDomRefIdConverter into a PhingDomElement. The XML DOM
 * framework supplies every getter.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomDepthSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {
    /**
     * These are strings rather than Integer, so a non-numeric min or max is not flagged by this
     * mapping, and any comparison needs explicit parsing.
     */
    @Attribute("min")
    public abstract @NotNull GenericAttributeValue<String> getMin();

    @Attribute("max")
    public abstract @NotNull GenericAttributeValue<String> getMax();

    @Attribute("parameters")
    public abstract @NotNull GenericAttributeValue<String> getParameters();

    @Attribute("error")
    public abstract @NotNull GenericAttributeValue<String> getError();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();

    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    public abstract @NotNull GenericAttributeValue<PhingDomElement> getRefid();
}

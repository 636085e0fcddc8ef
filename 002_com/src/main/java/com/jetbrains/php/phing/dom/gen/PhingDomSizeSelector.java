/*
 * Models a size selector with value, units, when, parameters and error attributes, all kept as
 * strings. It also has a description and a refid that is resolved to another element.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomSizeSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {
    /**
     * value stays text, so any number in it is neither parsed nor range-checked here.
     */
    @NotNull
    @Attribute("value")
    public abstract GenericAttributeValue<String> getValue();

    @NotNull
    @Attribute("units")
    public abstract GenericAttributeValue<String> getUnits();

    @NotNull
    @Attribute("when")
    public abstract GenericAttributeValue<String> getWhen();

    @NotNull
    @Attribute("parameters")
    public abstract GenericAttributeValue<String> getParameters();

    @NotNull
    @Attribute("error")
    public abstract GenericAttributeValue<String> getError();

    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();

    /**
     * Implements the refid getter of PhingDomRefIdProvidingElement. PhingDomRefIdConverter turns
     * the text into the target element, and getValue gives null when nothing resolves.
     */
    @NotNull
    @Convert(value = PhingDomRefIdConverter.class)
    @Attribute("refid")
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

}

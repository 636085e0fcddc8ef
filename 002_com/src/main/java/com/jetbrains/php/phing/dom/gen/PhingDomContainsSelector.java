/*
 * Describes a contains selector element that matches on a text attribute. It implements the ref-id
 * providing interface and has a refid attribute that converts to another Phing DOM element. Its
 * other attributes stay plain strings.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomContainsSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {

    @Attribute("text")
    @NotNull
    public abstract GenericAttributeValue<String> getText();


    /**
     * Casesensitive stays raw text, as in the regexp selector, so no Boolean conversion applies.
     */
    @Attribute("casesensitive")
    @NotNull
    public abstract GenericAttributeValue<String> getCasesensitive();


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
     * Converted through PhingDomRefIdConverter into the referenced PhingDomElement, like the refid
     * of the regexp selector.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();
}

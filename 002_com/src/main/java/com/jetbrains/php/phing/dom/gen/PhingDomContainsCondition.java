/*
 * Describes a contains condition holding a string, a substring and a case-sensitivity flag, all as
 * optional attributes.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomContainsCondition extends PhingDomElement {

    @Attribute("string")
    @NotNull
    public abstract GenericAttributeValue<String> getString();


    @Attribute("substring")
    @NotNull
    public abstract GenericAttributeValue<String> getSubstring();


    /**
     * Typed Boolean, unlike the casesensitive attribute of the contains selectors, which stays a
     * plain string.
     */
    @Attribute("casesensitive")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getCaseSensitive();
}

/*
 * Models a regexp element with pattern, replace, modifiers and two flag attributes, plus a refid
 * that can name another element. It implements PhingDomRefIdProvidingElement, whose refid getter
 * is declared at the end of this class.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomRegularExpression extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @NotNull
    @Attribute("pattern")
    public abstract GenericAttributeValue<String> getPattern();

    @NotNull
    @Attribute("replace")
    public abstract GenericAttributeValue<String> getReplace();

    @NotNull
    @Attribute("modifiers")
    public abstract GenericAttributeValue<String> getModifiers();

    /**
     * ignoreCase and multiline are converted to Boolean, so getValue returns a Boolean rather than
     * raw text, or null when the attribute is absent.
     */
    @NotNull
    @Attribute("ignoreCase")
    public abstract GenericAttributeValue<Boolean> getIgnoreCase();

    @NotNull
    @Attribute("multiline")
    public abstract GenericAttributeValue<Boolean> getMultiline();

    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();

    /**
     * PhingDomRefIdConverter turns the refid text into the DOM element it names, so getValue
     * returns that element, or null when conversion fails.
     */
    @NotNull
    @Convert(value = PhingDomRefIdConverter.class)
    @Attribute("refid")
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

}

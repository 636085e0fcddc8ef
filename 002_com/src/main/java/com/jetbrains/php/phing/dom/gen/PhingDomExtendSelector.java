/*
 * Types an extended selector that names a class, takes one param child and can reference another
 * element by id. Implementing PhingDomRefIdProvidingElement and converting refid with
 * PhingDomRefIdConverter turns the refid text into the element it names. The remaining attributes
 * stay plain text.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomExtendSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @Attribute("classname")
    @NotNull
    public abstract GenericAttributeValue<String> getClassname();

    /**
     * A single param child. The framework returns a proxy even when the tag is absent, so callers
     * test exists() rather than null.
     */
    @SubTag("param")
    @NotNull
    public abstract PhingDomParameter getParam();

    @Attribute("error")
    @NotNull
    public abstract GenericAttributeValue<String> getError();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();
}

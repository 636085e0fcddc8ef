/*
 * Describes a containsregexp selector element. It implements the ref-id providing interface and
 * has a refid attribute that converts to another Phing DOM element. Its other attributes are all
 * kept as plain strings.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomContainsRegexpSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {

    @Attribute("expression")
    @NotNull
    public abstract GenericAttributeValue<String> getExpression();


    /**
     * Casesensitive is read as raw text here, so no Boolean conversion applies to it.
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
     * PhingDomRefIdConverter turns the refid text into the referenced PhingDomElement instead of
     * leaving it as a string.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();
}

/*
 * Types a filename selector that can reference another element by id. Every attribute except refid
 * is kept as raw text, so casesensitive and negate values are neither checked nor converted here.
 * refid goes through PhingDomRefIdConverter to the element it names.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomFilenameSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @Attribute("casesensitive")
    @NotNull
    public abstract GenericAttributeValue<String> getCasesensitive();

    @Attribute("negate")
    @NotNull
    public abstract GenericAttributeValue<String> getNegate();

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
     * The value is null when the attribute is absent or unresolved, while the wrapper still
     * exists.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();
}

/*
 * Describes an element whose attributes are all read as plain strings, except refid. Values such
 * as seconds or datetime are therefore neither checked nor parsed here. Only refid is converted,
 * by PhingDomRefIdConverter, into the PhingDomElement it names. The XML DOM framework implements
 * every getter.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomDateSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @Attribute("seconds")
    public abstract @NotNull GenericAttributeValue<String> getSeconds();

    @Attribute("datetime")
    public abstract @NotNull GenericAttributeValue<String> getDatetime();

    @Attribute("checkdirs")
    public abstract @NotNull GenericAttributeValue<String> getCheckdirs();

    @Attribute("granularity")
    public abstract @NotNull GenericAttributeValue<String> getGranularity();

    @Attribute("when")
    public abstract @NotNull GenericAttributeValue<String> getWhen();

    @Attribute("parameters")
    public abstract @NotNull GenericAttributeValue<String> getParameters();

    @Attribute("error")
    public abstract @NotNull GenericAttributeValue<String> getError();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();

    /**
     * Converted rather than kept as text, so callers get the referenced element itself. The typed
     * value is null when the text does not convert.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    public abstract @NotNull GenericAttributeValue<PhingDomElement> getRefid();
}

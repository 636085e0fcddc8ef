/*
 * Models a parameter element that can nest further parameters of the same type to any depth and
 * can point at another element through refid. The refid converter turns the attribute text into
 * the referenced DOM element.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomParameter extends PhingDomElement implements PhingDomRefIdProvidingElement {

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @Attribute("type")
    @NotNull
    public abstract GenericAttributeValue<String> getType();

    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();

    /**
     * Children have this same type, so each nested param again has name, type, value and its own
     * params.
     */
    @SubTagList("param")
    @NotNull
    public abstract List<PhingDomParameter> getParams();

    public abstract PhingDomParameter addParam();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();


    /**
     * Holds the resolved element rather than the id text, and the value is null when the id does
     * not resolve.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

}

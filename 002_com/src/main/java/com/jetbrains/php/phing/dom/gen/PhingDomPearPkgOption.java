/*
 * Models an option element made of a name and a value, both kept as raw attribute strings without
 * conversion.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPearPkgOption extends PhingDomElement {

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();

}

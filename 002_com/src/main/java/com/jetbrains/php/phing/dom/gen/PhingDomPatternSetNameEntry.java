/*
 * Models one entry of a pattern set: a name plus if and unless conditions, all kept as raw
 * attribute strings and not evaluated here.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPatternSetNameEntry extends PhingDomElement {

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @Attribute("if")
    @NotNull
    public abstract GenericAttributeValue<String> getIf();

    @Attribute("unless")
    @NotNull
    public abstract GenericAttributeValue<String> getUnless();

}

/*
 * Describes an element holding a name and a value, both optional plain strings; the capsule task
 * in this package lists these as its assign children.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomAssign extends PhingDomElement {

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();


    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();
}

/*
 * Describes a comment element whose only content is a required value attribute, so DOM checks flag
 * an element without it.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomComment extends PhingDomElement {

    @Required
    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();
}

/*
 * Maps the value attribute of a condition element as raw text, so no Boolean conversion is applied
 * to it.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomIsFalseCondition extends PhingDomElement {
    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();
}

/*
 * Maps the input and output encoding attributes of a conversion filter as plain strings, so an
 * unknown encoding name is not rejected by type conversion.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomIconvFilter extends PhingDomElement {
    @Attribute("inputencoding")
    @NotNull
    public abstract GenericAttributeValue<String> getInputEncoding();
    @Attribute("outputencoding")
    @NotNull
    public abstract GenericAttributeValue<String> getOutputEncoding();
}

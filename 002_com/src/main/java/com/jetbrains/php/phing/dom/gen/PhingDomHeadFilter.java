/*
 * Maps a head filter element's single lines attribute as raw String text, so a non-numeric value
 * is not rejected by type conversion.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomHeadFilter extends PhingDomElement {
    @Attribute("lines")
    @NotNull
    public abstract GenericAttributeValue<String> getLines();
}

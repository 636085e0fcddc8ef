/*
 * Maps a condition's property attribute as a plain name string, with no converter resolving it to
 * a definition.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomIsSetCondition extends PhingDomElement {
    @Attribute("property")
    @NotNull
    public abstract GenericAttributeValue<String> getProperty();
}

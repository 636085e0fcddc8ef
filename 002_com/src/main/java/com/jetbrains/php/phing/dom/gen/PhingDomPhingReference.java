/*
 * Maps a reference child tag whose refId attribute is kept as raw, unconverted text. Unlike the
 * other types here, it implements DomElement directly rather than extending PhingDomElement.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhingReference implements DomElement {
    @Attribute("refId")
    @NotNull
    public abstract GenericAttributeValue<String> getRefId();
}

/*
 * Maps a metadata entry tag with name and value attributes. Its element children are instances of
 * this same type, so entries can nest to any depth. The XML DOM framework supplies every getter's
 * body from its annotation.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPharMetadataElement extends PhingDomElement {
    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();

    @SubTagList("element")
    @NotNull
    public abstract List<PhingDomPharMetadataElement> getElements();

    /**
     * Creates a new element child tag, appends it and returns its DOM view. That child can take
     * further element children of its own.
     */
    public abstract PhingDomPharMetadataElement addElement();
}

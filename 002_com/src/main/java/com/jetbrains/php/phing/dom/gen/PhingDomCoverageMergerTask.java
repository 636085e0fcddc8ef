/*
 * Maps an element with a single fileset child and a description attribute. The XML DOM framework
 * implements both abstract getters.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomCoverageMergerTask extends PhingDomElement {
    @SubTag("fileset")
    public abstract @NotNull PhingDomFileSet getFileSet();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();
}

/*
 * Models a named mapping whose content is a list of element children; addElements appends one new
 * element tag and returns it.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPearPkgMapping extends PhingDomElement {

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @SubTagList("element")
    @NotNull
    public abstract List<PhingDomPearPkgMappingElement> getElements();

    public abstract PhingDomPearPkgMappingElement addElements();
}

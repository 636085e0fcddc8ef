/*
 * Models a key and value entry that can also hold child element tags of its own type, so entries
 * can nest to any depth.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPearPkgMappingElement extends PhingDomElement {

    @Attribute("key")
    @NotNull
    public abstract GenericAttributeValue<String> getKey();

    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();

    /**
     * Recursion happens through this list, and an entry with no element children returns an empty
     * list.
     */
    @SubTagList("element")
    @NotNull
    public abstract List<PhingDomPearPkgMappingElement> getElements();

    public abstract PhingDomPearPkgMappingElement addElements();

}

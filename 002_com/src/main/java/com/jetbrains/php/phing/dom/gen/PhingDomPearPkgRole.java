/*
 * Models a role element that pairs a file extension with a role, both read as raw attribute
 * strings.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPearPkgRole extends PhingDomElement {

    @Attribute("extension")
    @NotNull
    public abstract GenericAttributeValue<String> getExtension();

    @Attribute("role")
    @NotNull
    public abstract GenericAttributeValue<String> getRole();

}

/*
 * Models a sequential task element that carries a description attribute and, through
 * PhingDomTasks, the nested task children that interface declares.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomSequentialTask extends PhingDomElement implements PhingDomTasks {
    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();
}

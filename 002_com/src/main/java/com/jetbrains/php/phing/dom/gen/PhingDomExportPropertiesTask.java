/*
 * Types an exportproperties element. targetfile resolves to a file system item through
 * PhingPathConverter, while the disallowed prefixes and the description stay plain strings with no
 * parsing here.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomExportPropertiesTask extends PhingDomElement {
    @Attribute("targetfile")
    @Required
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getTargetFile();

    @Attribute("disallowedPropertyPrefixes")
    @NotNull
    public abstract GenericAttributeValue<String> getDisallowedPropertyPrefixes();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

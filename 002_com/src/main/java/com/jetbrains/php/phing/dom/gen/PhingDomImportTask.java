/*
 * Maps an import task's attributes: file resolves through PhingPathConverter into a file-system
 * item, optional is Boolean-typed, and description stays plain text.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomImportTask extends PhingDomElement {
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();
    /**
     * Only true or false convert to a Boolean; other text leaves the value null.
     */
    @Attribute("optional")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getOptional();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Models a path entry element with a raw path string and a dir attribute that the path converter
 * resolves to a file-system item.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPathElement extends PhingDomElement {

    /**
     * path is plain text, and only dir goes through the converter.
     */
    @Attribute("path")
    @NotNull
    public abstract GenericAttributeValue<String> getPath();

    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

}

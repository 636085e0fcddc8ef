/*
 * Describes an argument element. It can carry its content as plain value or line text, or as file
 * and path attributes that PhingPathConverter resolves to file system items.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomArg extends PhingDomElement {

    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();


    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


    /**
     * Path uses the same converter as file, so both attributes resolve in the same way.
     */
    @Attribute("path")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getPath();


    @Attribute("line")
    @NotNull
    public abstract GenericAttributeValue<String> getLine();
}

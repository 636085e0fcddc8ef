/*
 * Types a filelist element, which can point to another element through refid or name files itself
 * through dir together with either the files string or a listfile. Both dir and listfile resolve
 * to file system items through PhingPathConverter, and refid resolves through
 * PhingDomRefIdConverter.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomFileList extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    /**
     * Returned as one unsplit string, so any splitting into separate names happens in the callers.
     */
    @Attribute("files")
    @NotNull
    public abstract GenericAttributeValue<String> getFiles();

    @Attribute("listfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getListFile();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Models a report transformer element whose two directory attributes, styleDir and toDir, are both
 * marked required and resolved to PSI file-system items. The remaining attributes are a document
 * name, a title and a sorting flag.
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

public abstract class PhingDomReportTransformer extends PhingDomElement {
    @NotNull
    @Required
    @Convert(value = PhingPathConverter.class)
    @Attribute("styleDir")
    public abstract GenericAttributeValue<PsiFileSystemItem> getStyleDir();

    @NotNull
    @Required
    @Convert(value = PhingPathConverter.class)
    @Attribute("toDir")
    public abstract GenericAttributeValue<PsiFileSystemItem> getToDir();

    @NotNull
    @Attribute("xmlDocument")
    public abstract GenericAttributeValue<String> getDocument();

    /**
     * The getter name differs from the XML attribute usesorttable; only the annotation decides
     * which attribute is read.
     */
    @NotNull
    @Attribute("usesorttable")
    public abstract GenericAttributeValue<Boolean> getUseSortable();

    @NotNull
    @Attribute("title")
    public abstract GenericAttributeValue<String> getTitle();

}

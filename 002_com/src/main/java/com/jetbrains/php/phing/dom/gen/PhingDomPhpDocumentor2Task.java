/*
 * Describes a documentation generator task tag. It has a title, a template name, a quiet flag, a
 * destdir resolved through PhingPathConverter, and fileset children.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhpDocumentor2Task extends PhingDomElement {
    @Attribute("title")
    @NotNull
    public abstract GenericAttributeValue<String> getTitle();

    @Attribute("destdir")
    @NotNull
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getDestDir();

    @Attribute("template")
    @NotNull
    public abstract GenericAttributeValue<String> getTemplate();

    @Attribute("quiet")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getQuiet();

    /**
     * Input files bind only through fileset children; unlike the sniffer task, no file attribute
     * is declared.
     */
    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    /**
     * Appends a new fileset child and returns it to be filled in.
     */
    public abstract PhingDomFileSet addFileSet();
}

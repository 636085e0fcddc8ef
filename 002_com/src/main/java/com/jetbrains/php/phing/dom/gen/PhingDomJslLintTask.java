/*
 * Describes a lint task element that can name one file directly or gather files through fileset
 * children. Every path attribute, from file and tofile to the cache file, config file and
 * executable, resolves through PhingPathConverter into a file-system item, while the two switches
 * are Boolean-typed.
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

public abstract class PhingDomJslLintTask extends PhingDomElement {
    /**
     * Both switches convert only true or false; other text leaves the value null.
     */
    @Attribute("showwarnings")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getShowWarnings();
    @Attribute("haltonfailure")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltOnFailure();
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();
    @Attribute("cachefile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getCacheFile();
    @Attribute("conffile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getConfFile();
    @Attribute("executable")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getExecutable();
    /**
     * The list is empty, not null, when no fileset tags exist; addFileSet appends one.
     */
    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
    /**
     * Output target, resolved through PhingPathConverter like the input file rather than kept as
     * text.
     */
    @Attribute("tofile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getToFile();
}

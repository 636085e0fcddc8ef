/*
 * Models a task element whose attributes and repeated fileset and formatter children are read
 * through the DOM framework, which supplies every abstract method at runtime. The file attribute
 * goes through the path converter, and minimumPriority is parsed as an integer.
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

public abstract class PhingDomPHPMDTask extends PhingDomElement {
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

    /**
     * Returns the fileset children in document order. A tag with none gives an empty list rather
     * than null.
     */
    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    /**
     * Appends a new fileset tag and returns it, so it then shows up in getFileSets().
     */
    public abstract PhingDomFileSet addFileSet();

    @Attribute("minimumPriority")
    @NotNull
    public abstract GenericAttributeValue<Integer> getMinimumPriority();

    @Attribute("rulesets")
    @NotNull
    public abstract GenericAttributeValue<String> getRulesets();

    @Attribute("allowedFileExtensions")
    @NotNull
    public abstract GenericAttributeValue<String> getAllowedFileExtensions();

    @Attribute("ignorePatterns")
    @NotNull
    public abstract GenericAttributeValue<String> getIgnorePatterns();

    @Attribute("format")
    @NotNull
    public abstract GenericAttributeValue<String> getFormat();

    /**
     * Each entry is a formatter element, so it carries its own type, useFile and outfile
     * attributes.
     */
    @SubTagList("formatter")
    @NotNull
    public abstract List<PhingDomPHPMDFormatter> getFormatters();

    public abstract PhingDomPHPMDFormatter addFormatter();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

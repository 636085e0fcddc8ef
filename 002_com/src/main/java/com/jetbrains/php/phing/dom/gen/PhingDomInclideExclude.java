/*
 * Adds include and exclude pattern support to any DOM element type that extends this interface,
 * through four repeatable child tags and four attributes. Every child list holds
 * PhingDomPatternSetNameEntry elements, and each add method appends a new tag to its own list. The
 * names includesfile and excludesfile occur both as child tags and as attributes, read through
 * separate getters.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PhingDomInclideExclude {
    @SubTagList("include")
    @NotNull
    List<PhingDomPatternSetNameEntry> getIncludeEntries();

    PhingDomPatternSetNameEntry addIncludeEntry();
    @SubTagList("includesfile")
    @NotNull
    List<PhingDomPatternSetNameEntry> getIncludesFiles();

    PhingDomPatternSetNameEntry addIncludesFile();
    @SubTagList("exclude")
    @NotNull
    List<PhingDomPatternSetNameEntry> getExcludeEntries();

    PhingDomPatternSetNameEntry addExcludeEntry();
    @SubTagList("excludesfile")
    @NotNull
    List<PhingDomPatternSetNameEntry> getExcludesFiles();

    PhingDomPatternSetNameEntry addExcludesFile();
    /**
     * Converted by PhingPathConverter, so the whole attribute text is treated as a single path.
     */
    @Attribute("includes")
    @Convert(PhingPathConverter.class)
    @NotNull
    GenericAttributeValue<PsiFileSystemItem> getIncludes();
    @Attribute("excludes")
    @Convert(PhingPathConverter.class)
    @NotNull
    GenericAttributeValue<PsiFileSystemItem> getExcludes();
    /**
     * Attribute form of includesfile; the child tags of the same name come from getIncludesFiles,
     * and the two are read independently.
     */
    @Attribute("includesfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    GenericAttributeValue<PsiFileSystemItem> getIncludesfile();
    @Attribute("excludesfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    GenericAttributeValue<PsiFileSystemItem> getExcludesfile();
}

/*
 * Types a fileset element that implements PhingDomSelectorContainer, PhingDomInclideExclude and
 * PhingDomRefIdProvidingElement, so it fits wherever those types are expected. Its own attributes
 * read symbolic-link expansion, default excludes and case sensitivity as Booleans, resolve dir
 * through PhingPathConverter and resolve refid through PhingDomRefIdConverter. Nested patternset
 * children form a list.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomFileSet extends PhingDomElement implements PhingDomSelectorContainer, PhingDomInclideExclude, PhingDomRefIdProvidingElement {
    @Attribute("expandsymboliclinks")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getExpandSymbolicLinks();

    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    /**
     * Holds every nested patternset in document order. It is empty when there are none, and
     * addPatternSet appends another.
     */
    @SubTagList("patternset")
    @NotNull
    public abstract List<PhingDomPatternSet> getPatternSets();

    public abstract PhingDomPatternSet addPatternSet();

    /**
     * Parsed as true or false; any other text gives a null value while the wrapper itself stays
     * non-null.
     */
    @Attribute("defaultexcludes")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getDefaultexcludes();

    @Attribute("casesensitive")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getCaseSensitive();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

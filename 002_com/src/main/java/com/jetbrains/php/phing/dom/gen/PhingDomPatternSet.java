/*
 * Models a pattern set whose include and exclude patterns can be given in three ways. They can be
 * inline includes and excludes attributes, named files in includesfile and excludesfile
 * attributes, or repeated child tags of those four names, each child being a name entry. A refid
 * resolves to another element through the refid converter.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPatternSet extends PhingDomElement implements PhingDomRefIdProvidingElement {

    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

    @SubTagList("include")
    @NotNull
    public abstract List<PhingDomPatternSetNameEntry> getIncludeEntries();

    public abstract PhingDomPatternSetNameEntry addIncludeEntry();

    /**
     * The includesfile child tags and the includesfile attribute share a name but are mapped
     * separately. This list holds the child tags, while getIncludesFile holds the attribute.
     */
    @SubTagList("includesfile")
    @NotNull
    public abstract List<PhingDomPatternSetNameEntry> getIncludesFiles();

    public abstract PhingDomPatternSetNameEntry addIncludesFile();

    @SubTagList("exclude")
    @NotNull
    public abstract List<PhingDomPatternSetNameEntry> getExcludeEntries();

    public abstract PhingDomPatternSetNameEntry addExcludeEntry();

    @SubTagList("excludesfile")
    @NotNull
    public abstract List<PhingDomPatternSetNameEntry> getExcludesFiles();

    public abstract PhingDomPatternSetNameEntry addExcludesFile();

    /**
     * This is raw attribute text, and no splitting of the pattern list happens here.
     */
    @Attribute("includes")
    @NotNull
    public abstract GenericAttributeValue<String> getIncludes();

    @Attribute("excludes")
    @NotNull
    public abstract GenericAttributeValue<String> getExcludes();

    @Attribute("includesfile")
    @NotNull
    public abstract GenericAttributeValue<String> getIncludesFile();

    @Attribute("excludesfile")
    @NotNull
    public abstract GenericAttributeValue<String> getExcludesFile();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

}

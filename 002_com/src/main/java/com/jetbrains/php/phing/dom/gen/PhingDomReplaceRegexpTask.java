/*
 * Maps a task element that applies a pattern replacement to a single file or to nested filesets.
 * It exposes match, pattern, replace, flags and byline as plain string attributes. The IntelliJ
 * DOM framework supplies every getter body, reading each value from the underlying XML tag.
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

public abstract class PhingDomReplaceRegexpTask extends PhingDomElement {
    /**
     * Only file is converted, into a PSI item through PhingPathConverter. Every other attribute of
     * this task stays raw text.
     */
    @NotNull
    @Convert(value = PhingPathConverter.class)
    @Attribute("file")
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

    @NotNull
    @Attribute("match")
    public abstract GenericAttributeValue<String> getMatch();

    @NotNull
    @Attribute("pattern")
    public abstract GenericAttributeValue<String> getPattern();

    @NotNull
    @Attribute("replace")
    public abstract GenericAttributeValue<String> getReplace();

    @NotNull
    @Attribute("flags")
    public abstract GenericAttributeValue<String> getFlags();

    /**
     * byline is typed as String rather than Boolean, so its text is kept exactly as written and no
     * boolean conversion applies.
     */
    @NotNull
    @Attribute("byline")
    public abstract GenericAttributeValue<String> getByline();

    @NotNull
    @SubTagList("fileset")
    public abstract List<PhingDomFileSet> getFileSets();

    abstract public PhingDomFileSet addFileSet();

    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();

}

/*
 * Models a path element whose entries can come from several places. These are a dir attribute
 * resolved by the path converter, a raw path string, a refid resolved to another element, repeated
 * pathelement and nested path children, and single fileset, dirset and existing sub-tags. Nested
 * path and existing children use this same type, so paths nest recursively.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPath extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    @Attribute("path")
    @NotNull
    public abstract GenericAttributeValue<String> getPath();

    /**
     * The refid converter resolves the id text to the referenced element.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

    @SubTagList("pathelement")
    @NotNull
    public abstract List<PhingDomPathElement> getPathElements();

    public abstract PhingDomPathElement addPathElement();

    /**
     * For this single sub-tag the framework gives an element object even if no fileset tag is
     * written, so presence must be checked separately.
     */
    @SubTag("fileset")
    @NotNull
    public abstract PhingDomFileSet getFileset();

    @SubTag("dirset")
    @NotNull
    public abstract PhingDomDirSet getDirset();

    @SubTagList("path")
    @NotNull
    public abstract List<PhingDomPath> getPaths();

    public abstract PhingDomPath addPath();

    /**
     * existing is typed as a path, so it accepts the same attributes and children as this element.
     */
    @SubTag("existing")
    @NotNull
    public abstract PhingDomPath getExisting();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

}

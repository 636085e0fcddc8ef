/*
 * Describes, for IntelliJ's DOM layer, an XML task element with a file attribute, a description
 * and any number of fileset and filterchain children. The framework implements the abstract
 * getters at runtime by reading the underlying tag, so the class keeps no state of its own.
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

public abstract class PhingDomReflexiveTask extends PhingDomElement {
    /**
     * The file attribute text goes through PhingPathConverter, so getValue yields a file-system
     * PSI item, or null when the path does not resolve.
     */
    @NotNull
    @Convert(value = PhingPathConverter.class)
    @Attribute("file")
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


    @NotNull
    @SubTagList("fileset")
    public abstract List<PhingDomFileSet> getFileSets();

    /**
     * Creates a new fileset child tag and returns its DOM element.
     */
    abstract public PhingDomFileSet addFileSet();

    @NotNull
    @SubTagList("filterchain")
    public abstract List<PhingDomFilterChain> getFilterChains();

    abstract public PhingDomFilterChain addFilterChain();

    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();

}

/*
 * Describes an append task element. Its file and destFile attributes resolve to file system items,
 * and its filelist, fileset and filterchain children are exposed as lists, each with a matching
 * add method.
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

public abstract class PhingDomAppendTask extends PhingDomElement {

    /**
     * PhingPathConverter maps the attribute text to a file system item instead of keeping it as a
     * string.
     */
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


    @Attribute("destFile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDestFile();


    /**
     * Returns every filelist child in document order; the list is empty, not null, when there are
     * none.
     */
    @SubTagList("filelist")
    @NotNull
    public abstract List<PhingDomFileList> getFileLists();
    /**
     * Creates a new filelist child tag in the XML and returns its DOM element; the fileset and
     * filterchain add methods work the same way.
     */
    public abstract PhingDomFileList addFileList();

    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();
    public abstract PhingDomFileSet addFileSet();

    @SubTagList("filterchain")
    @NotNull
    public abstract List<PhingDomFilterChain> getFilterChains();
    public abstract PhingDomFilterChain addFilterChain();

    @Attribute("text")
    @NotNull
    public abstract GenericAttributeValue<String> getText();


    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Binds an element that reads file and dir attributes, both converted to PsiFileSystemItem by
 * PhingPathConverter, as well as nested fileset and filelist children. Four Boolean flags complete
 * it: verbose, quiet, failonerror and includeemptydirs. The XML DOM framework implements every
 * abstract method.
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

public abstract class PhingDomDeleteTask extends PhingDomElement {
    /**
     * The file attribute and the fileset and filelist children are independent accessors. Code
     * that gathers every path this element names has to read all of them.
     */
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getFile();

    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getDir();

    @Attribute("verbose")
    public abstract @NotNull GenericAttributeValue<Boolean> getVerbose();

    @Attribute("quiet")
    public abstract @NotNull GenericAttributeValue<Boolean> getQuiet();

    @Attribute("failonerror")
    public abstract @NotNull GenericAttributeValue<Boolean> getFailOnError();

    @Attribute("includeemptydirs")
    public abstract @NotNull GenericAttributeValue<Boolean> getIncludeEmptyDirs();

    /**
     * Returns an empty list, never null, when the element has no fileset tags.
     */
    @SubTagList("fileset")
    public abstract @NotNull List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    @SubTagList("filelist")
    public abstract @NotNull List<PhingDomFileList> getFileLists();

    public abstract PhingDomFileList addFileList();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();
}

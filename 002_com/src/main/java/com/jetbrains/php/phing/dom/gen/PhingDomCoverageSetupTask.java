/*
 * Maps an element with one fileset child, any number of classpath and filelist children, a
 * database path and text attributes. The XML DOM framework implements every abstract method, and
 * PhingPathConverter resolves the database text to a PsiFileSystemItem.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomCoverageSetupTask extends PhingDomElement {
    /**
     * Binds a single fileset tag, unlike the list getters below, so a file with several fileset
     * tags exposes only one through this method.
     */
    @SubTag("fileset")
    public abstract @NotNull PhingDomFileSet getFileSet();

    @Attribute("database")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getDatabase();

    /**
     * This is the attribute form of classpath; the nested form is read by getClasspaths.
     */
    @Attribute("classpath")
    public abstract @NotNull GenericAttributeValue<String> getClasspath();

    @SubTagList("classpath")
    public abstract @NotNull List<PhingDomPath> getClasspaths();

    public abstract PhingDomPath addClasspath();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();

    @SubTagList("filelist")
    public abstract @NotNull List<PhingDomFileList> getFileLists();

    public abstract PhingDomFileList addFileList();
}

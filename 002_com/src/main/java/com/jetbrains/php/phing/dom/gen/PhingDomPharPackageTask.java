/*
 * Describes a phar packaging task tag for the XML DOM framework: repeated metadata and fileset
 * children, path attributes resolved to file system items through PhingPathConverter, and plain
 * string attributes for signing, stubs and alias. The framework builds each getter from its
 * annotations, so these declarations only fix the tag or attribute name and the value type.
 * Renaming an annotation string changes which XML is matched.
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

public abstract class PhingDomPharPackageTask extends PhingDomElement {
    @SubTagList("metadata")
    @NotNull
    public abstract List<PhingDomPharMetadata> getMetadatas();

    /**
     * Appends a new metadata child after any existing ones and returns it; getMetadatas then
     * includes it.
     */
    public abstract PhingDomPharMetadata addMetadata();

    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    @Attribute("signature")
    @NotNull
    public abstract GenericAttributeValue<String> getSignature();

    /**
     * Text is parsed into the compression enum declared by PhingDomTarTask, so both tasks share
     * one set of values. Text that matches none yields a null converted value, while
     * getStringValue still returns the raw text.
     */
    @Attribute("compression")
    @NotNull
    public abstract GenericAttributeValue<PhingDomTarTask.Compression> getCompression();

    /**
     * The converter turns the path text into a PsiFileSystemItem; getBaseDir and getStub use the
     * same converter.
     */
    @NotNull
    @Attribute("destfile")
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getDestFile();

    @NotNull
    @Attribute("basedir")
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getBaseDir();

    @Attribute("clistub")
    @NotNull
    public abstract GenericAttributeValue<String> getCliStub();

    @Attribute("webstub")
    @NotNull
    public abstract GenericAttributeValue<String> getWebStub();

    @NotNull
    @Attribute("stub")
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getStub();

    @Attribute("alias")
    @NotNull
    public abstract GenericAttributeValue<String> getAlias();

    /**
     * Both key and keypassword stay raw text, with no path or reference conversion.
     */
    @Attribute("key")
    @NotNull
    public abstract GenericAttributeValue<String> getKey();

    @Attribute("keypassword")
    @NotNull
    public abstract GenericAttributeValue<String> getKeyPassword();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

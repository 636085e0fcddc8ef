/*
 * Describes a build-file element for the IntelliJ XML DOM framework, which supplies the body of
 * every abstract method. Each annotated getter is bound to one XML attribute or to a repeated
 * child tag. Path attributes pass through PhingPathConverter, so their text becomes a
 * PsiFileSystemItem. The flags are read as Boolean and mode as Integer.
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

/**
 * Abstract because the DOM framework creates the instances. A GenericAttributeValue is returned
 * even when the attribute is absent, so check its typed value for null rather than the wrapper
 * itself.
 */
public abstract class PhingDomCopyTask extends PhingDomElement {
    @Attribute("overwrite")
    public abstract @NotNull GenericAttributeValue<Boolean> getOverwrite();

    @Attribute("verbose")
    public abstract @NotNull GenericAttributeValue<Boolean> getVerbose();

    @Attribute("tstamp")
    public abstract @NotNull GenericAttributeValue<Boolean> getTstamp();

    @Attribute("preservelastmodified")
    public abstract @NotNull GenericAttributeValue<Boolean> getPreserveLastModified();

    @Attribute("includeemptydirs")
    public abstract @NotNull GenericAttributeValue<Boolean> getIncludeEmptyDirs();

    @Attribute("file")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getFile();

    @Attribute("tofile")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getTofile();

    /**
     * Text that does not parse as an integer leaves the typed value null, while the raw string
     * written in the file stays readable.
     */
    @Attribute("mode")
    public abstract @NotNull GenericAttributeValue<Integer> getMode();

    @Attribute("todir")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getTodir();

    @Attribute("haltonerror")
    public abstract @NotNull GenericAttributeValue<Boolean> getHaltonerror();

    /**
     * Returns one entry per fileset tag in document order, and an empty list, not null, when there
     * are none.
     */
    @SubTagList("fileset")
    public abstract @NotNull List<PhingDomFileSet> getFileSets();

    /**
     * Has no annotation and is abstract like the getters, so the DOM framework provides its body.
     */
    public abstract PhingDomFileSet addFileSet();

    @SubTagList("filelist")
    public abstract @NotNull List<PhingDomFileList> getFileLists();

    public abstract PhingDomFileList addFileList();

    @SubTagList("filterchain")
    public abstract @NotNull List<PhingDomFilterChain> getFilterChains();

    public abstract PhingDomFilterChain addFilterChain();

    @SubTagList("mapper")
    public abstract @NotNull List<PhingDomMapper> getMappers();

    public abstract PhingDomMapper addMapper();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();
}

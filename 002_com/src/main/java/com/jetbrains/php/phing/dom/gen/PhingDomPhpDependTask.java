/*
 * Models a dependency analysis task tag. Input comes from a file attribute or fileset children. It
 * also has filter strings for extensions, directories and packages, Boolean switches, and a
 * configFile resolved through PhingPathConverter. Logger and analyzer child lists complete it, and
 * each child carries its own enum-typed type attribute, so report kinds and analyzer options are
 * checked by those enums.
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

public abstract class PhingDomPhpDependTask extends PhingDomElement {
    @Attribute("file")
    @Convert(value = PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    /**
     * Kept as one raw string; this type does no splitting into separate extensions.
     */
    @Attribute("allowedFileExtensions")
    @NotNull
    public abstract GenericAttributeValue<String> getAllowedFileExtensions();

    @Attribute("excludeDirectories")
    @NotNull
    public abstract GenericAttributeValue<String> getExcludeDirectories();

    @Attribute("excludePackages")
    @NotNull
    public abstract GenericAttributeValue<String> getExcludePackages();

    @Attribute("withoutAnnotations")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getWithoutAnnotations();

    /**
     * Mixed-case name: the build file must spell supportBadDocumentation exactly this way.
     */
    @NotNull
    @Attribute("supportBadDocumentation")
    public abstract GenericAttributeValue<Boolean> getSupportBadDocumentation();

    @Attribute("debug")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getDebug();

    @Attribute("haltonerror")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltonerror();

    @Attribute("configFile")
    @Convert(value = PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getConfigFile();

    /**
     * Each logger child names one report type and its output file; several loggers produce several
     * reports.
     */
    @SubTagList("logger")
    @NotNull
    public abstract List<PhingDomPhpDependLoggerElement> getLoggers();

    public abstract PhingDomPhpDependLoggerElement addLogger();

    @SubTagList("analyzer")
    @NotNull
    public abstract List<PhingDomPhpDependAnalyzerElement> getAnalyzers();

    /**
     * Appends a new analyzer child and returns it for its type and value to be set.
     */
    public abstract PhingDomPhpDependAnalyzerElement addAnalyzer();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Models a code sniffer task tag. Files to check come from a file attribute or fileset children.
 * Options arrive as string, Boolean and Integer attributes, config children typed as
 * PhingDomParameter, and formatter children. XML names are case-sensitive, so camelCase names such
 * as showWarnings and lowercase ones such as haltonerror must each match the build file exactly.
 * Path attributes resolve through PhingPathConverter to file system items.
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

public abstract class PhingDomPhpCodeSnifferTask extends PhingDomElement {
    /**
     * A single file uses this attribute, while several use fileset children. The framework binds
     * both, so a tag may carry either or both.
     */
    @Attribute("file")
    @Convert(value = PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    @Attribute("standard")
    @NotNull
    public abstract GenericAttributeValue<String> getStandard();

    @Attribute("sniffs")
    @NotNull
    public abstract GenericAttributeValue<String> getSniffs();

    @Attribute("docGenerator")
    @NotNull
    public abstract GenericAttributeValue<String> getDocGenerator();

    @NotNull
    @Attribute("docFile")
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getDocFile();

    @Attribute("showWarnings")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getShowWarnings();

    @Attribute("showSources")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getShowSources();

    /**
     * Integer attributes convert the text to a number. Text such as "wide" leaves getValue null,
     * while getStringValue keeps it.
     */
    @Attribute("reportWidth")
    @NotNull
    public abstract GenericAttributeValue<Integer> getReportWidth();

    @Attribute("verbosity")
    @NotNull
    public abstract GenericAttributeValue<Integer> getVerbosity();

    @Attribute("tabWidth")
    @NotNull
    public abstract GenericAttributeValue<Integer> getTabWidth();

    @Attribute("allowedFileExtensions")
    @NotNull
    public abstract GenericAttributeValue<String> getAllowedFileExtensions();

    @Attribute("ignorePatterns")
    @NotNull
    public abstract GenericAttributeValue<String> getIgnorePatterns();

    @Attribute("noSubdirectories")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getNoSubdirectories();

    /**
     * Config children reuse the parameter element type, so each config tag has the same shape as a
     * param tag.
     */
    @SubTagList("config")
    @NotNull
    public abstract List<PhingDomParameter> getConfigs();

    public abstract PhingDomParameter addConfig();

    @Attribute("showSniffs")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getShowSniffs();

    /**
     * format is one string attribute, while the formatter children below describe outputs as
     * separate tags, each with its own outfile.
     */
    @Attribute("format")
    @NotNull
    public abstract GenericAttributeValue<String> getFormat();

    @SubTagList("formatter")
    @NotNull
    public abstract List<PhingDomPhpCodeSnifferTaskFormatterElement> getFormatters();

    /**
     * Appends a new formatter child and returns it for its type and outfile to be set.
     */
    public abstract PhingDomPhpCodeSnifferTaskFormatterElement addFormatter();

    @Attribute("haltonerror")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltonerror();

    @Attribute("haltonwarning")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltonwarning();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    @Attribute("encoding")
    @NotNull
    public abstract GenericAttributeValue<String> getEncoding();

    /**
     * The attribute name is all lowercase, so skipVersionCheck written in camelCase would not bind
     * to this getter.
     */
    @NotNull
    @Attribute("skipversioncheck")
    public abstract GenericAttributeValue<Boolean> getSkipVersionCheck();
}

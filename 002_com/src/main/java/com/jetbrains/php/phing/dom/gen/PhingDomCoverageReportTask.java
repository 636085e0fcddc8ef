/*
 * Binds the attributes and nested tags of an element for the XML DOM framework. Text attributes
 * stay strings, and outfile is resolved to a file-system item through PhingPathConverter.
 * Classpath and report children come back as typed lists.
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

public abstract class PhingDomCoverageReportTask extends PhingDomElement {
    /**
     * The same name is bound twice: this getter reads a classpath attribute, while getClasspaths
     * reads nested classpath tags. A file may use either form, so code reading it should check
     * both.
     */
    @Attribute("classpath")
    public abstract @NotNull GenericAttributeValue<String> getClasspath();

    @SubTagList("classpath")
    public abstract @NotNull List<PhingDomPath> getClasspaths();

    public abstract PhingDomPath addClasspath();

    @Attribute("geshipath")
    public abstract @NotNull GenericAttributeValue<String> getGeshiPath();

    @Attribute("geshilanguagespath")
    public abstract @NotNull GenericAttributeValue<String> getGeshiLanguagesPath();

    @Attribute("outfile")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getOutfile();

    @SubTagList("report")
    public abstract @NotNull List<PhingDomReportTransformer> getReports();

    public abstract PhingDomReportTransformer addReport();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();
}

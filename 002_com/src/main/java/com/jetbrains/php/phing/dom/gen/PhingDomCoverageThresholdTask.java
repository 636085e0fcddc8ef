/*
 * Maps an element whose perProject, perClass and perMethod attributes are read as Integer, along
 * with a verbose flag and a database path resolved by PhingPathConverter. It also carries
 * classpath in attribute and nested form, plus excludes children. All methods are abstract and
 * implemented by the XML DOM framework.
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

public abstract class PhingDomCoverageThresholdTask extends PhingDomElement {
    @Attribute("classpath")
    public abstract @NotNull GenericAttributeValue<String> getClasspath();

    @Attribute("database")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getDatabase();

    @SubTagList("classpath")
    public abstract @NotNull List<PhingDomPath> getClasspaths();

    public abstract PhingDomPath addClasspath();

    /**
     * XML attribute names are case-sensitive and these are camel case, so only perProject as
     * spelled is read; a lowercase perproject in the file is a different attribute.
     */
    @Attribute("perProject")
    public abstract @NotNull GenericAttributeValue<Integer> getPerProject();

    @Attribute("perClass")
    public abstract @NotNull GenericAttributeValue<Integer> getPerClass();

    @Attribute("perMethod")
    public abstract @NotNull GenericAttributeValue<Integer> getPerMethod();

    @Attribute("verbose")
    public abstract @NotNull GenericAttributeValue<Boolean> getVerbose();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();

    /**
     * Each entry comes from a tag named excludes, plural, and the list is empty when none are
     * written.
     */
    @SubTagList("excludes")
    public abstract @NotNull List<PhingDomExcludes> getExcludes();

    public abstract PhingDomExcludes addExclude();

}

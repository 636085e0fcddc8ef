/*
 * Describes a batchtest element whose tests come from nested fileset children. Classpath appears
 * both as a plain attribute and as repeated classpath child tags modelled as paths.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomBatchTest extends PhingDomElement {

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();


    @Attribute("exclude")
    @NotNull
    public abstract GenericAttributeValue<String> getExclude();


    /**
     * The classpath attribute and the classpath child tags share a name but are read separately;
     * neither is merged into the other here.
     */
    @Attribute("classpath")
    @NotNull
    public abstract GenericAttributeValue<String> getClasspath();


    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFilesets();
    /**
     * Appends a new fileset child tag and returns its DOM element.
     */
    public abstract PhingDomFileSet addFileset();

    @SubTagList("classpath")
    @NotNull
    public abstract List<PhingDomPath> getClasspaths();
    public abstract PhingDomPath addClasspath();
}

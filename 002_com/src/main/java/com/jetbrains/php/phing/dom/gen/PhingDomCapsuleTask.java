/*
 * Describes a capsule task element. Template settings and the output file stay plain strings, the
 * output directory resolves through PhingPathConverter, and assign children supply name and value
 * pairs modelled by PhingDomAssign.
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

public abstract class PhingDomCapsuleTask extends PhingDomElement {

    @Attribute("controlTemplate")
    @NotNull
    public abstract GenericAttributeValue<String> getControlTemplate();


    @Attribute("templatePath")
    @NotNull
    public abstract GenericAttributeValue<String> getTemplatePath();


    /**
     * Only outputDirectory is converted to a file system item; templatePath and outputFile keep
     * their raw text.
     */
    @Attribute("outputDirectory")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getOutputDirectory();


    @Attribute("outputFile")
    @NotNull
    public abstract GenericAttributeValue<String> getOutputFile();


    @Attribute("contextProperties")
    @NotNull
    public abstract GenericAttributeValue<String> getContextProperties();


    /**
     * Returns the assign children in document order, empty when there are none; addAssign appends
     * a new one and returns it.
     */
    @SubTagList("assign")
    @NotNull
    public abstract List<PhingDomAssign> getAssigns();
    public abstract PhingDomAssign addAssign();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

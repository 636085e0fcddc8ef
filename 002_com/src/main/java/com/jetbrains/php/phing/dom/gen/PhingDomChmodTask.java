/*
 * Describes a chmod task element. Its targets are a single file attribute, resolved through
 * PhingPathConverter, and any number of fileset children. Mode is the only required attribute, and
 * the element also has three Boolean flags and a description.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomChmodTask extends PhingDomElement {

    @Attribute("failonerror")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getFailonerror();


    @Attribute("quiet")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getQuiet();


    @Attribute("verbose")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getVerbose();


    /**
     * The file attribute is not required here, so a chmod can name its targets through fileset
     * children alone.
     */
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


    @Required
    @Attribute("mode")
    @NotNull
    public abstract GenericAttributeValue<Integer> getMode();


    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();
    public abstract PhingDomFileSet addFileSet();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Describes a chown task element. Unlike chmod, it requires both a file attribute, resolved
 * through PhingPathConverter, and a user attribute; it also has optional fileset children, three
 * Boolean flags and a description.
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

public abstract class PhingDomChownTask extends PhingDomElement {

    @Attribute("failonerror")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getFailonerror();


    @Attribute("quiet")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getQuiet();


    @Attribute("verbose")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getVerbose();


    @Required
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


    /**
     * The user name is kept as plain text; no converter checks it against anything.
     */
    @Required
    @Attribute("user")
    @NotNull
    public abstract GenericAttributeValue<String> getUser();


    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();
    public abstract PhingDomFileSet addFileSet();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

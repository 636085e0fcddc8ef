/*
 * Models a task that runs another build file. It carries Boolean flags for failure and
 * inheritance, dir, buildfile and phingfile attributes resolved to file system items through
 * PhingPathConverter, and a target name. It also takes fileset, property and reference child
 * lists. Every getter's body comes from the XML DOM framework, which reads the annotation to find
 * the matching tag or attribute.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomDefaultTargetConverter;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhingTask extends PhingDomElement {
    @Attribute("haltonfailure")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltOnFailure();

    @Attribute("inheritAll")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getInheritAll();

    @Attribute("inheritRefs")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getInheritRefs();

    @NotNull
    @Attribute("dir")
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    /**
     * buildfile and phingfile are distinct attributes with the same converter. Both may appear on
     * one tag, and each is read independently.
     */
    @NotNull
    @Attribute("buildfile")
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getBuildfile();

    @NotNull
    @Attribute("phingfile")
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getPhingFile();

    /**
     * Uses the same converter as the call task's target, but the value type is declared as String,
     * so callers read the target as text from getValue.
     */
    @NotNull
    @Attribute("target")
    @Convert(value = PhingDomDefaultTargetConverter.class)
    public abstract GenericAttributeValue<String> getTarget();

    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    @SubTagList("property")
    @NotNull
    public abstract List<PhingDomPropertyTask> getProperties();

    public abstract PhingDomPropertyTask addProperty();

    /**
     * Reference children map to PhingDomPhingReference, whose refId stays unconverted text.
     */
    @SubTagList("reference")
    @NotNull
    public abstract List<PhingDomPhingReference> getReferences();

    /**
     * Appends a new reference child and returns it; getReferences then includes it.
     */
    public abstract PhingDomPhingReference addReference();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

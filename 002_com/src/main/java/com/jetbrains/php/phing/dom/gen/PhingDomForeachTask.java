/*
 * Types a foreach element with a list string, a delimiter and nested fileset, filelist, property
 * and mapper children, each list growing through its add method. Its target attribute goes through
 * PhingDomDefaultTargetConverter and yields a TargetResolver.Result. As a property-defining task
 * it reports both absparam and param as names it defines.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomDefaultTargetConverter;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.TargetResolver;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomForeachTask extends PhingDomPropertyDefiningTask {
    @Attribute("list")
    @NotNull
    public abstract GenericAttributeValue<String> getList();

    @Attribute("target")
    @Convert(PhingDomDefaultTargetConverter.class)
    @NotNull
    public abstract GenericAttributeValue<TargetResolver.Result> getTarget();

    /**
     * param is bound to the inherited property-name getter, so base-class code that calls
     * getPropertyName reads it.
     */
    @Attribute("param")
    @NotNull
    @Override
    public abstract GenericAttributeValue<String> getPropertyName();

    @Attribute("absparam")
    @NotNull
    public abstract GenericAttributeValue<String> getAbsparam();

    /**
     * Kept as raw text, and no default delimiter is applied here.
     */
    @Attribute("delimiter")
    @NotNull
    public abstract GenericAttributeValue<String> getDelimiter();

    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    @SubTagList("property")
    @NotNull
    public abstract List<PhingDomPropertyTask> getProperties();

    public abstract PhingDomPropertyTask addProperty();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    @SubTagList("filelist")
    @NotNull
    public abstract List<PhingDomFileList> getFileLists();

    public abstract PhingDomFileList addFileList();

    /**
     * Returns absparam then param in a fixed-size list; with param="f" and no absparam the list
     * holds an empty wrapper followed by one holding f.
     */
    @Override
    protected List<GenericAttributeValue<String>> getPropertyDefiningAttributes() {
        return Arrays.asList(getAbsparam(), getPropertyName());
    }

    @SubTagList("mapper")
    @NotNull
    public abstract List<PhingDomMapper> getMappers();

    public abstract PhingDomMapper addMapper();
}

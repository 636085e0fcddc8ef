/*
 * Models a test task element built on the property-defining base. It remaps getPropertyName to the
 * errorproperty attribute and reports four property-name attributes through
 * getPropertyDefiningAttributes. Boolean halt and reporting flags, group filters, one formatter
 * child and repeated batchtest children are all read through the DOM framework.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPHPUnitTask extends PhingDomPropertyDefiningTask {

    @Attribute("bootstrap")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getBootstrap();

    /**
     * Because this overrides the inherited getter, any call to getPropertyName on this task,
     * including calls through the base type, reads errorproperty.
     */
    @Override
    @Attribute("errorproperty")
    @NotNull
    public abstract GenericAttributeValue<String> getPropertyName();

    @Attribute("failureproperty")
    @NotNull
    public abstract GenericAttributeValue<String> getFailureproperty();

    @Attribute("incompleteproperty")
    @NotNull
    public abstract GenericAttributeValue<String> getIncompleteproperty();

    @Attribute("skippedproperty")
    @NotNull
    public abstract GenericAttributeValue<String> getSkippedproperty();

    @Attribute("haltonerror")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltonerror();

    @Attribute("haltonfailure")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltonfailure();

    @Attribute("haltonincomplete")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltonincomplete();

    @Attribute("haltonskipped")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltonskipped();

    @Attribute("printsummary")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getPrintsummary();

    @Attribute("codecoverage")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getCodecoverage();

    @Attribute("usecustomerrorhandler")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getUseCustomErrorHandler();

    /**
     * groups and excludegroups are read as raw strings, and nothing here splits them into separate
     * group names.
     */
    @Attribute("groups")
    @NotNull
    public abstract GenericAttributeValue<String> getGroups();

    @Attribute("excludegroups")
    @NotNull
    public abstract GenericAttributeValue<String> getExcludeGroups();

    /**
     * This is a single sub-tag, and the framework returns an element object even when no formatter
     * tag is written. A non-null result therefore does not mean the tag is present.
     */
    @SubTag("formatter")
    @NotNull
    public abstract PhingDomFormatterElement getFormatterElement();

    @SubTagList("batchtest")
    @NotNull
    public abstract List<PhingDomBatchTest> getBatchTests();

    public abstract PhingDomBatchTest addBatchTest();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    /**
     * Returns the four property attributes in a fixed order: error, failure, incomplete, skipped.
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws. Each entry is a
     * value object even when its attribute is absent from the tag.
     */
    @Override
    protected List<GenericAttributeValue<String>> getPropertyDefiningAttributes() {
        return Arrays.asList(getPropertyName(), getFailureproperty(), getIncompleteproperty(), getSkippedproperty());

    }

    @Attribute("processisolation")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getProcessIsolation();


}

/*
 * Models a simpletest task with halt, summary and debug flags, a single formatter child, a single
 * fileset child and two property-naming attributes. It extends PhingDomPropertyDefiningTask, binds
 * getPropertyName to errorproperty and reports both errorproperty and failureproperty as
 * property-defining attributes.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomSimpleTestTask extends PhingDomPropertyDefiningTask {

    @NotNull
    @Attribute("failureproperty")
    public abstract GenericAttributeValue<String> getFailureproperty();

    /**
     * The inherited getPropertyName is rebound here to errorproperty, not to a propertyName
     * attribute.
     */
    @Override
    @NotNull
    @Attribute("errorproperty")
    public abstract GenericAttributeValue<String> getPropertyName();

    @NotNull
    @Attribute("haltonerror")
    public abstract GenericAttributeValue<Boolean> getHaltonerror();

    @NotNull
    @Attribute("haltonfailure")
    public abstract GenericAttributeValue<Boolean> getHaltonfailure();

    @NotNull
    @Attribute("printsummary")
    public abstract GenericAttributeValue<Boolean> getPrintsummary();

    @NotNull
    @Attribute("debug")
    public abstract GenericAttributeValue<Boolean> getDebug();


    @NotNull
    @SubTag("formatter")
    public abstract PhingDomSimpleTestFormatterElement getFormatter();

    @NotNull
    @SubTag("fileset")
    public abstract PhingDomFileSet getFileSet();

    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();

    /**
     * Returns a fixed two-item list with failureproperty first and errorproperty second. Either
     * item may hold no value when its attribute is absent.
     */
    @Override
    protected List<GenericAttributeValue<String>> getPropertyDefiningAttributes() {
        return Arrays.asList(getFailureproperty(), getPropertyName());
    }
}

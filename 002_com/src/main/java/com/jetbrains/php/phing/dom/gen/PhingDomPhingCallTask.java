/*
 * Models a call-target task tag: two Boolean inheritance flags, param and property children that
 * both map to PhingDomPropertyTask, and a target attribute converted through
 * PhingDomDefaultTargetConverter. The framework implements each accessor from its annotation.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomDefaultTargetConverter;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.TargetResolver;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhingCallTask extends PhingDomElement {
    @Attribute("inheritAll")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getInheritAll();

    @Attribute("inheritRefs")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getInheritRefs();

    /**
     * param and property are separate tag lists of the same element type. Each adder appends only
     * to its own list.
     */
    @SubTagList("param")
    @NotNull
    public abstract List<PhingDomPropertyTask> getParams();

    public abstract PhingDomPropertyTask addParam();

    @SubTagList("property")
    @NotNull
    public abstract List<PhingDomPropertyTask> getProperties();

    public abstract PhingDomPropertyTask addProperty();

    /**
     * The converted value is a TargetResolver.Result rather than text. When conversion fails,
     * getValue gives null but getStringValue still returns what was written.
     */
    @NotNull
    @Attribute("target")
    @Convert(value = PhingDomDefaultTargetConverter.class)
    public abstract GenericAttributeValue<TargetResolver.Result> getTarget();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

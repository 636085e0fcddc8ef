/*
 * Describes an include-path task whose classpath can be given three ways: as a plain string
 * attribute, as nested classpath tags, or through classpathRef naming another element. The
 * attribute and the child tags share the name classpath but have separate getters.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomIncludePathTask extends PhingDomElement {
    @Attribute("classpath")
    @NotNull
    public abstract GenericAttributeValue<String> getClasspath();
    @SubTagList("classpath")
    @NotNull
    public abstract List<PhingDomPath> getClasspaths();

    public abstract PhingDomPath addClasspath();
    /**
     * PhingDomRefIdConverter resolves the text to the element it names, so the value is a DOM
     * element rather than a string.
     */
    @Attribute("classpathRef")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getClasspathRef();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

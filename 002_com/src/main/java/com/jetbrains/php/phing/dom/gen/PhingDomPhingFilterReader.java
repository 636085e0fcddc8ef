/*
 * Describes a filter reader tag naming a class, with its classpath given three ways. It can be
 * inline classpath text, classpath child tags of PhingDomPath, or a classpathref reference
 * converted through PhingDomRefIdConverter. The tag can also point elsewhere through refid,
 * converted by the same converter, and it implements PhingDomRefIdProvidingElement.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhingFilterReader extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @Attribute("classname")
    @NotNull
    public abstract GenericAttributeValue<String> getClassName();

    /**
     * The same name is bound both as an attribute here and as a child tag list below. The
     * framework reads them separately, so a tag may carry both.
     */
    @Attribute("classpath")
    @NotNull
    public abstract GenericAttributeValue<String> getClasspath();

    @SubTagList("classpath")
    @NotNull
    public abstract List<PhingDomPath> getClasspaths();

    public abstract PhingDomPath addClasspath();

    /**
     * The converted value is a PhingDomElement; getValue is null when conversion fails, while the
     * raw id text stays readable.
     */
    @NotNull
    @Attribute("classpathref")
    @Convert(value = PhingDomRefIdConverter.class)
    public abstract GenericAttributeValue<PhingDomElement> getClasspathRef();

    @SubTagList("param")
    @NotNull
    public abstract List<PhingDomParameter> getParams();

    public abstract PhingDomParameter addParam();

    @NotNull
    @Attribute("refid")
    @Convert(value = PhingDomRefIdConverter.class)
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

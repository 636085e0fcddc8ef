/*
 * Describes the attributes of an ApiGen documentation task element for IntelliJ's DOM framework,
 * which supplies the implementations of these abstract getters. No attribute is marked required
 * and no child tags are declared, so every value is read straight from the element's attributes.
 * String attributes keep their raw text, while Boolean attributes are converted by the framework.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomApiGenTask extends PhingDomElement {

    /**
     * Each getter returns a non-null wrapper even when the attribute is absent; in that case the
     * wrapped value is null, so callers must check the value, not the wrapper.
     */
    @Attribute("executable")
    @NotNull
    public abstract GenericAttributeValue<String> getExecutable();


    @Attribute("config")
    @NotNull
    public abstract GenericAttributeValue<String> getConfig();


    @Attribute("source")
    @NotNull
    public abstract GenericAttributeValue<String> getSource();


    @Attribute("destination")
    @NotNull
    public abstract GenericAttributeValue<String> getDestination();


    @Attribute("extensions")
    @NotNull
    public abstract GenericAttributeValue<String> getExtensions();


    @Attribute("exclude")
    @NotNull
    public abstract GenericAttributeValue<String> getExclude();


    /**
     * The XML attribute name comes only from the annotation, not from the method name; for example
     * skipdocpath maps to getSkipDocPath, and renaming the method does not change the attribute it
     * reads.
     */
    @Attribute("skipdocpath")
    @NotNull
    public abstract GenericAttributeValue<String> getSkipDocPath();


    @Attribute("skipdocprefix")
    @NotNull
    public abstract GenericAttributeValue<String> getSkipDocPrefix();


    @Attribute("charset")
    @NotNull
    public abstract GenericAttributeValue<String> getCharset();


    @Attribute("main")
    @NotNull
    public abstract GenericAttributeValue<String> getMain();


    @Attribute("title")
    @NotNull
    public abstract GenericAttributeValue<String> getTitle();


    @Attribute("baseurl")
    @NotNull
    public abstract GenericAttributeValue<String> getBaseurl();


    @Attribute("googlecseid")
    @NotNull
    public abstract GenericAttributeValue<String> getGoogleCseId();


    @Attribute("googlecselabel")
    @NotNull
    public abstract GenericAttributeValue<String> getGoogleCseLabel();


    @Attribute("googleanalytics")
    @NotNull
    public abstract GenericAttributeValue<String> getGoogleAnalytics();


    @Attribute("templateconfig")
    @NotNull
    public abstract GenericAttributeValue<String> getTemplateConfig();


    @Attribute("allowedhtml")
    @NotNull
    public abstract GenericAttributeValue<String> getAllowedHtml();


    @Attribute("groups")
    @NotNull
    public abstract GenericAttributeValue<String> getGroups();


    @Attribute("autocomplete")
    @NotNull
    public abstract GenericAttributeValue<String> getAutocomplete();


    @Attribute("accesslevels")
    @NotNull
    public abstract GenericAttributeValue<String> getAccessLevels();


    /**
     * Every attribute from here to the end is typed Boolean except report, so text that is not a
     * recognised boolean leaves the converted value null.
     */
    @Attribute("internal")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getInternal();


    @Attribute("php")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getPhp();


    @Attribute("tree")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getTree();


    @Attribute("deprecated")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getDeprecated();


    @Attribute("todo")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getTodo();


    @Attribute("sourcecode")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getSourceCode();


    @Attribute("download")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getDownload();


    /**
     * Report is read as plain text, unlike the Boolean flags around it.
     */
    @Attribute("report")
    @NotNull
    public abstract GenericAttributeValue<String> getReport();


    /**
     * Like the other Boolean flags, an absent wipeout attribute gives a null value, not false.
     */
    @Attribute("wipeout")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getWipeOut();


    @Attribute("quiet")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getQuiet();


    @Attribute("updatecheck")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getUpdateCheck();


    @Attribute("debug")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getDebug();
}

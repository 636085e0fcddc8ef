/*
 * Declares the attributes and repeatable child tags of an HTTP request task element. Header and
 * config children are both PhingDomParameter elements, kept in separate lists keyed by tag name.
 * Each add method creates a new child tag of that name and returns its element.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomHttpRequestTask extends PhingDomElement {
    @Attribute("url")
    @Required
    @NotNull
    public abstract GenericAttributeValue<String> getUrl();
    /**
     * Kept as plain text; no check here that the pattern is a valid regular expression.
     */
    @Attribute("responseRegex")
    @NotNull
    public abstract GenericAttributeValue<String> getResponseRegex();
    @Attribute("authUser")
    @NotNull
    public abstract GenericAttributeValue<String> getAuthUser();
    @Attribute("authPassword")
    @NotNull
    public abstract GenericAttributeValue<String> getAuthPassword();
    @Attribute("authScheme")
    @NotNull
    public abstract GenericAttributeValue<String> getAuthScheme();
    @Attribute("verbose")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getVerbose();
    @Attribute("observerEvents")
    @NotNull
    public abstract GenericAttributeValue<String> getObserverEvents();
    /**
     * Lists every header child in document order; the list is empty, not null, when there are
     * none.
     */
    @SubTagList("header")
    @NotNull
    public abstract List<PhingDomParameter> getHeaders();

    /**
     * Creates and appends a new header tag, so the list from getHeaders grows by one.
     */
    public abstract PhingDomParameter addHeader();
    /**
     * Same element type as headers but matched on the config tag name, so the two lists never
     * share entries.
     */
    @SubTagList("config")
    @NotNull
    public abstract List<PhingDomParameter> getConfigs();

    public abstract PhingDomParameter addConfig();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

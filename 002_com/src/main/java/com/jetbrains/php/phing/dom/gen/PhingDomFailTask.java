/*
 * Types a fail element with both msg and message attributes plus if and unless guards. All five
 * attributes stay raw strings, so no property name in if or unless is resolved or checked here.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomFailTask extends PhingDomElement {
    @Attribute("msg")
    @NotNull
    public abstract GenericAttributeValue<String> getMsg();

    @Attribute("message")
    @NotNull
    public abstract GenericAttributeValue<String> getMessage();

    @Attribute("if")
    @NotNull
    public abstract GenericAttributeValue<String> getIf();

    @Attribute("unless")
    @NotNull
    public abstract GenericAttributeValue<String> getUnless();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

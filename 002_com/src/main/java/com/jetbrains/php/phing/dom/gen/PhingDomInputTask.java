/*
 * Describes a property-defining task element whose property name comes from the propertyName
 * attribute, with message, default value, prompt character and accepted-arguments attributes all
 * kept as plain text.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomInputTask extends PhingDomPropertyDefiningTask {
    /**
     * All accepted answers arrive as one raw string; nothing here splits them into separate
     * choices.
     */
    @Attribute("validArgs")
    @NotNull
    public abstract GenericAttributeValue<String> getValidargs();
    /**
     * Overrides the inherited getter to bind it to propertyName and mark it required, so the DOM
     * framework reports a tag without that attribute.
     */
    @Override
    @Attribute("propertyName")
    @Required
    @NotNull
    public abstract GenericAttributeValue<String> getPropertyName();
    @Attribute("message")
    @NotNull
    public abstract GenericAttributeValue<String> getMessage();
    @Attribute("defaultValue")
    @NotNull
    public abstract GenericAttributeValue<String> getDefaultValue();
    @Attribute("promptChar")
    @NotNull
    public abstract GenericAttributeValue<String> getPromptChar();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Models an XML element that declares a custom Phing type by name, with IntelliJ's DOM framework
 * implementing the abstract getters. It uses the same registry lookup for its error text as the
 * taskdef element and differs only in reporting false from isTaskDefining.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingTagDefiningNamedElement;
import com.jetbrains.php.phing.phpDependent.PhingCustomElementsRegistry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhingDomAdhocTypedefTask extends PhingDomElement implements PhingTagDefiningNamedElement {

    @Override
    @Required
    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();


    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    @Nullable
    @Override
    public String getErrorMessage() {
        return PhingCustomElementsRegistry.getInstance(findPhingProject()).lookupTypeDefError(this);
    }

    /**
     * Returning false marks this as a type definition; code that checks isTaskDefining treats it
     * apart from taskdef elements, which return true.
     */
    @Override
    public boolean isTaskDefining() {
        return false;
    }
}

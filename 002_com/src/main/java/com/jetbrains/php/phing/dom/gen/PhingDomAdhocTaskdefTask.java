/*
 * Models an XML element that declares a custom Phing task by name. IntelliJ's DOM framework
 * implements its abstract attribute getters. Its error text comes from the custom elements
 * registry of the enclosing Phing project, and it reports itself as task-defining.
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

public abstract class PhingDomAdhocTaskdefTask extends PhingDomElement implements PhingTagDefiningNamedElement {

    @Override
    @Required
    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();


    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    /**
     * Asks the registry found through findPhingProject for the definition error stored for this
     * element; the result may be null.
     */
    @Nullable
    @Override
    public String getErrorMessage() {
        return PhingCustomElementsRegistry.getInstance(findPhingProject()).lookupTypeDefError(this);
    }

    /**
     * Returning true marks this declaration as defining a task; the typedef counterpart returns
     * false here.
     */
    @Override
    public boolean isTaskDefining() {
        return true;
    }
}

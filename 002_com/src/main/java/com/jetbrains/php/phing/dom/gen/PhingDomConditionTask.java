/*
 * Describes a condition task that defines a property from the nested conditions it inherits
 * through PhingDomConditionBase.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomConditionTask extends PhingDomPropertyDefiningTask implements PhingDomConditionBase {

    /**
     * Overrides the base getter to read the property attribute; unlike the available task, it is
     * not marked required.
     */
    @Override
    @Attribute("property")
    @NotNull
    public abstract GenericAttributeValue<String> getPropertyName();


    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();


}

/*
 * Maps an equals condition's attributes onto typed values for the IntelliJ DOM framework. arg1 and
 * arg2 stay raw strings, while trim and casesensitive are read as Booleans, so text other than
 * true or false gives a null value.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomEqualsCondition extends PhingDomElement {

    @Attribute("arg1")
    @NotNull
    public abstract GenericAttributeValue<String> getArg1();

    @Attribute("arg2")
    @NotNull
    public abstract GenericAttributeValue<String> getArg2();

    @Attribute("trim")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getTrim();

    @Attribute("casesensitive")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getCaseSensitive();
}

/*
 * Maps an analyzer child tag whose type attribute must match a name in the nested enum and whose
 * value attribute is free text.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhpDependAnalyzerElement extends PhingDomElement {
    @Attribute("type")
    @NotNull
    public abstract GenericAttributeValue<Type> getType();

    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();

    /**
     * Through NamedEnum, the framework matches attribute text against getValue rather than
     * constant names. type="coderank-mode" yields CODERANK_MODE, and any other text leaves the
     * converted value null.
     */
    public enum Type implements NamedEnum {
        CODERANK_MODE("coderank-mode");

        private final String value;

        Type(@NonNls String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}

/*
 * Maps a logger child tag. Its type attribute names one of five report kinds, and outfile resolves
 * through PhingPathConverter to a file system item.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhpDependLoggerElement extends PhingDomElement {
    @Attribute("type")
    @NotNull
    public abstract GenericAttributeValue<Type> getType();

    @Attribute("outfile")
    @Convert(value = PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getOutfile();

    /**
     * The XML text is the hyphenated string, not the constant name. type="summary-xml" converts to
     * SUMMARY_XML, while "SUMMARY_XML" or a misspelling gives a null value.
     */
    public enum Type implements NamedEnum {
        JDEPEND_CHART("jdepend-chart"),
        JDEPEND_XML("jdepend-xml"),
        OVERVIEW_PYRAMID("overview-pyramid"),
        PHPUNIT_XML("phpunit-xml"),
        SUMMARY_XML("summary-xml");

        /**
         * Set once in the constructor; getValue returns it as the spelling expected in the XML.
         */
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

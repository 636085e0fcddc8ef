/*
 * Models a test formatter element. It holds a formatter class name, an output file and directory,
 * a type chosen from the nested Type enum and a flag for writing to a file. Only todir is resolved
 * as a path; outfile remains plain text.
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

public abstract class PhingDomSimpleTestFormatterElement extends PhingDomElement {
    @NotNull
    @Attribute("classname")
    public abstract GenericAttributeValue<String> getClassname();

    @NotNull
    @Attribute("outfile")
    public abstract GenericAttributeValue<String> getOutfile();

    @NotNull
    @Convert(value = PhingPathConverter.class)
    @Attribute("todir")
    public abstract GenericAttributeValue<PsiFileSystemItem> getTodir();

    /**
     * type converts through the Type enum, so only summary, debug, xml or plain map to a constant
     * and any other text yields null.
     */
    @NotNull
    @Attribute("type")
    public abstract GenericAttributeValue<Type> getType();


    @NotNull
    @Attribute("usefile")
    public abstract GenericAttributeValue<Boolean> getUsefile();

    /**
     * Public, unlike the Level enum in PhingDomResolvePathTask, so other code can name these
     * constants. Each getValue returns the exact lowercase text expected in XML.
     */
    public enum Type implements NamedEnum {
        SUMMARY("summary"),
        DEBUG("debug"),
        XML("xml"),
        PLAIN("plain");

        private final String value;

        Type(@NonNls final String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}

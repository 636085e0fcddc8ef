/*
 * Types a formatter element. Its type attribute is read as the Type enum through NamedEnum, todir
 * resolves through PhingPathConverter, and outfile stays a plain string without path resolution.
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

public abstract class PhingDomFormatterElement extends PhingDomElement {
    @Attribute("classname")
    @NotNull
    public abstract GenericAttributeValue<String> getClassname();

    @Attribute("outfile")
    @NotNull
    public abstract GenericAttributeValue<String> getOutfile();

    @Attribute("todir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getTodir();

    /**
     * Converted by matching the attribute text against each constant's getValue string, so
     * type="xml" gives XML and unmatched text gives a null value.
     */
    @Attribute("type")
    @NotNull
    public abstract GenericAttributeValue<Type> getType();

    @Attribute("usefile")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getUsefile();

    /**
     * Each constant carries its lowercase XML spelling, which the DOM framework uses to read the
     * attribute and to write it back.
     */
    public enum Type implements NamedEnum {
        SUMMARY("summary"),
        CLOVER("clover"),
        XML("xml"),
        PLAIN("plain");

        private final String value;

        Type(@NonNls String value) {this.value = value;}

        @Override
        public String getValue() {
            return value;
        }
    }
}

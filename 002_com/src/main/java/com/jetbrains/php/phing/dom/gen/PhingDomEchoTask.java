/*
 * Maps an element with a file path resolved by PhingPathConverter, an append flag, msg and message
 * text, and nested fileset children. Its level attribute is restricted to the Level enum. The XML
 * DOM framework implements the getters and uses each Level's string value to read and write that
 * attribute.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class PhingDomEchoTask extends PhingDomElement {
    @Attribute("file")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getFile();

    /**
     * Text that matches no Level value yields a null typed value; for example, level="warn" does
     * not map to WARNING.
     */
    @Attribute("level")
    public abstract @NotNull GenericAttributeValue<Level> getLevel();

    @Attribute("append")
    public abstract @NotNull GenericAttributeValue<Boolean> getAppend();

    @Attribute("msg")
    public abstract @NotNull GenericAttributeValue<String> getMsg();

    @Attribute("message")
    public abstract @NotNull GenericAttributeValue<String> getMessage();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();

    @SubTagList("fileset")
    public abstract @NotNull List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    /**
     * NamedEnum makes the XML text come from getValue. So level="warning" reads as WARNING, and
     * the constant is written back as warning rather than as its Java name.
     */
    public enum Level implements NamedEnum {
        ERROR("error"),
        WARNING("warning"),
        INFO("info"),
        VERBOSE("verbose"),
        DEBUG("debug");

        private final String value;

        Level(@NonNls String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

}

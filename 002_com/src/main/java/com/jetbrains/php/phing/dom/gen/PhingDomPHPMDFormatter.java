/*
 * Describes a formatter child element: the DOM framework implements the abstract getters, reads
 * type as one of three fixed values, reads useFile as a boolean, and resolves outfile through the
 * path converter to a file-system item.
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

public abstract class PhingDomPHPMDFormatter extends PhingDomElement {
    /**
     * The framework matches attribute text against getValue(), so "html" maps to HTML. Text
     * outside the three values has no constant.
     */
    public enum Type implements NamedEnum {
        XML("xml"),
        HTML("html"),
        TEXT("text");
        private final String value;

        Type(@NonNls String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Attribute("type")
    @NotNull
    public abstract GenericAttributeValue<Type> getType();

    @Attribute("useFile")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getUseFile();

    @Attribute("outfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getOutFile();

}

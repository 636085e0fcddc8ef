/*
 * Models a report task element. The format attribute is limited to two named values through the
 * enum, and styledir and todir resolve through the path converter to file-system items.
 * usesorttable is read as a boolean, and the remaining attributes stay plain strings.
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

public abstract class PhingDomPHPUnitReportTask extends PhingDomElement {

    /**
     * The framework matches attribute text against getValue(), so "frames" yields FRAMES. Any
     * other text has no matching constant.
     */
    public enum Format implements NamedEnum {
        NOFRAMES("noframes"),
        FRAMES("frames");
        private final String value;

        Format(@NonNls String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * infile is kept as raw text, not resolved as a path, unlike styledir and todir.
     */
    @Attribute("infile")
    @NotNull
    public abstract GenericAttributeValue<String> getInFile();


    @Attribute("format")
    @NotNull
    public abstract GenericAttributeValue<Format> getFormat();


    @Attribute("styledir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getStyleDir();


    @Attribute("todir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getToDir();


    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    @Attribute("usesorttable")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getUseSortable();

}

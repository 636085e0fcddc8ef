/*
 * Describes one formatter child of the code sniffer task: an output type name, an outfile resolved
 * through PhingPathConverter, a Boolean usefile flag and a description.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhpCodeSnifferTaskFormatterElement extends PhingDomElement {
    @Attribute("outfile")
    @Convert(value = PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getOutfile();

    /**
     * Bound separately from outfile, so a formatter may name a file and still set usefile.
     */
    @Attribute("usefile")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getUseFile();

    @Attribute("type")
    @NotNull
    public abstract GenericAttributeValue<String> getType();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Declares the attributes of an HTTP download task element, each bound by the IntelliJ DOM
 * framework to the XML attribute named in its annotation.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomHttpGetTask extends PhingDomElement {
    /**
     * Marked required, so the DOM framework reports a tag that omits url; the getter still returns
     * a wrapper whose value is null.
     */
    @Attribute("url")
    @Required
    @NotNull
    public abstract GenericAttributeValue<String> getUrl();
    @Attribute("filename")
    @NotNull
    public abstract GenericAttributeValue<String> getFilename();
    /**
     * Also required, and converted by PhingPathConverter into a file-system item instead of being
     * kept as a string.
     */
    @Attribute("dir")
    @Required
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

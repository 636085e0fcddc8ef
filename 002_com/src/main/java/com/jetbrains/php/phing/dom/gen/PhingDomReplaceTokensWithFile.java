/*
 * Models a filter element with a directory, a file prefix and postfix, begin and end token
 * delimiters and an HTML translation flag. All of these are attributes; the element declares no
 * child tags.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomReplaceTokensWithFile extends PhingDomElement {
    /**
     * The XML name is the lowercase translatehtml. XML attribute names are case sensitive, so only
     * that exact spelling is bound to this getter.
     */
    @NotNull
    @Attribute("translatehtml")
    public abstract GenericAttributeValue<Boolean> getTranslateHTML();

    /**
     * dir goes through PhingPathConverter, so it resolves to a PSI file-system item instead of
     * staying text.
     */
    @NotNull
    @Convert(value = PhingPathConverter.class)
    @Attribute("dir")
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    @NotNull
    @Attribute("prefix")
    public abstract GenericAttributeValue<String> getPrefix();

    @NotNull
    @Attribute("postfix")
    public abstract GenericAttributeValue<String> getPostfix();

    @NotNull
    @Attribute("begintoken")
    public abstract GenericAttributeValue<String> getBeginToken();

    @NotNull
    @Attribute("endtoken")
    public abstract GenericAttributeValue<String> getEndToken();

}

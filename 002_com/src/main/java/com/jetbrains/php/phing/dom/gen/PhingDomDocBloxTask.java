/*
 * Maps an element with a destdir path resolved by PhingPathConverter, title and template strings,
 * a quiet flag and nested fileset children. The XML DOM framework implements all of them.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomDocBloxTask extends PhingDomElement {
    @Attribute("destdir")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getDestDir();

    @Attribute("title")
    public abstract @NotNull GenericAttributeValue<String> getTitle();

    @Attribute("quiet")
    public abstract @NotNull GenericAttributeValue<Boolean> getQuiet();

    @Attribute("template")
    public abstract @NotNull GenericAttributeValue<String> getTemplate();

    /**
     * Despite the singular name, it returns every fileset child as a list, which is empty when
     * there are none.
     */
    @SubTagList("fileset")
    public abstract @NotNull List<PhingDomFileSet> getFileset();

    public abstract PhingDomFileSet addFileset();

}

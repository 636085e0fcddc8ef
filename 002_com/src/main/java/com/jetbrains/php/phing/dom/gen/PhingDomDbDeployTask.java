/*
 * Maps an element with a required url attribute and plain-string userid, password and deltaset. It
 * also has an Integer lastchangetoapply, and dir, outputfile and undooutputfile resolved to
 * PsiFileSystemItem by PhingPathConverter. The XML DOM framework implements every getter, and
 * there are no child tags.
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

public abstract class PhingDomDbDeployTask extends PhingDomElement {
    @Attribute("url")
    @Required
    public abstract @NotNull GenericAttributeValue<String> getUrl();

    @Attribute("userid")
    public abstract @NotNull GenericAttributeValue<String> getUserId();

    @Attribute("password")
    public abstract @NotNull GenericAttributeValue<String> getPassword();

    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getDir();

    @Attribute("outputfile")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getOutputFile();

    @Attribute("undooutputfile")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getUndoOutputFile();

    @Attribute("deltaset")
    public abstract @NotNull GenericAttributeValue<String> getDeltaSet();

    /**
     * A non-numeric value gives a null typed value; read the raw string to see what was actually
     * written.
     */
    @Attribute("lastchangetoapply")
    public abstract @NotNull GenericAttributeValue<Integer> getLastChangeToApply();
}

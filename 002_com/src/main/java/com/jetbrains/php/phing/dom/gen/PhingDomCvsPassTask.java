/*
 * Maps a small element with cvsRoot, passFile and password attributes for the XML DOM framework.
 * PhingPathConverter turns the passFile text into a PsiFileSystemItem.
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

public abstract class PhingDomCvsPassTask extends PhingDomElement {
    /**
     * The annotation, not the method name, fixes the XML name, so this reads the mixed-case
     * cvsRoot attribute exactly as spelled.
     */
    @Attribute("cvsRoot")
    public abstract @NotNull GenericAttributeValue<String> getCvsroot();

    @Attribute("passFile")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getPassfile();

    @Attribute("password")
    @Required
    public abstract @NotNull GenericAttributeValue<String> getPassword();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();
}

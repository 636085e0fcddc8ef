/*
 * Types a filehash element as a property-defining task. The file attribute resolves through
 * PhingPathConverter, hashtype is read as an Integer, and the name of the property it defines
 * comes from propertyname.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomFileHashTask extends PhingDomPropertyDefiningTask {
    @Attribute("hashtype")
    @NotNull
    public abstract GenericAttributeValue<Integer> getHashtype();

    @Attribute("file")
    @Required
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

    /**
     * Overrides the base getter so inherited property handling reads propertyname; with
     * propertyname="sum" the base class sees sum.
     */
    @Attribute("propertyname")
    @NotNull
    @Override
    public abstract GenericAttributeValue<String> getPropertyName();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Types a filesize element as a property-defining task. The file attribute resolves through
 * PhingPathConverter, and the name of the defined property is read from propertyname.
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

public abstract class PhingDomFileSizeTask extends PhingDomPropertyDefiningTask {
    @Attribute("file")
    @Required
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

    /**
     * Rebinding the inherited getter to this attribute lets the base class find the property name
     * on filesize tags.
     */
    @Attribute("propertyname")
    @NotNull
    @Override
    public abstract GenericAttributeValue<String> getPropertyName();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

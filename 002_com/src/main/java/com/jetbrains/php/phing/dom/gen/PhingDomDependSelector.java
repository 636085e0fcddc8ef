/*
 * Maps an element with a targetdir path resolved by PhingPathConverter, a granularity string and
 * nested mapper children. Its refid is converted to a PhingDomElement by PhingDomRefIdConverter.
 * The XML DOM framework implements each abstract method.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomDependSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {
    @Attribute("targetdir")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getTargetdir();

    /**
     * Read as text only; this mapping makes no numeric check on granularity.
     */
    @Attribute("granularity")
    public abstract @NotNull GenericAttributeValue<String> getGranularity();

    /**
     * Holds one entry per mapper tag, and is empty when none are written.
     */
    @SubTagList("mapper")
    public abstract @NotNull List<PhingDomMapper> getMappers();

    public abstract PhingDomMapper addMapper();

    @Attribute("error")
    public abstract @NotNull GenericAttributeValue<String> getError();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();

    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    public abstract @NotNull GenericAttributeValue<PhingDomElement> getRefid();
}

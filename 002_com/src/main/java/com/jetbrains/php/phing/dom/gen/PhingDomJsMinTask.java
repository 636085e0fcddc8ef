/*
 * Describes a minification task element with repeatable fileset children, a Boolean failonerror
 * flag, a targetDir resolved through PhingPathConverter, and plain-text description and suffix.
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

public abstract class PhingDomJsMinTask extends PhingDomElement {
    /**
     * Lists each fileset child in document order, empty when there are none; addFileSet appends
     * another.
     */
    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();
    @Attribute("failonerror")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getFailonerror();
    @Attribute("targetDir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getTargetDir();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
    /**
     * The suffix stays a raw string; nothing here checks its form.
     */
    @Attribute("suffix")
    @NotNull
    public abstract GenericAttributeValue<String> getSuffix();
}

/*
 * Models a package task element with repeated fileset, option, mapping and role children. The
 * package, name and description attributes are text, and dir and destFile are resolved by the path
 * converter. Each child list has a matching add method that appends a new tag of that kind and
 * returns it.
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

public abstract class PhingDomPearPackageTask extends PhingDomElement {

    @SubTagList("fileset")
    @NotNull
    public abstract List<PhingDomFileSet> getFileSets();

    public abstract PhingDomFileSet addFileSet();

    @Attribute("package")
    @NotNull
    public abstract GenericAttributeValue<String> getPackage();

    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @Attribute("destFile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDestFile();

    /**
     * Options are name and value pairs, each a separate option tag kept in document order.
     */
    @SubTagList("option")
    @NotNull
    public abstract List<PhingDomPearPkgOption> getOptions();

    public abstract PhingDomPearPkgOption addOption();

    /**
     * Each mapping holds element children that can themselves nest, so mapping data forms a tree.
     */
    @SubTagList("mapping")
    @NotNull
    public abstract List<PhingDomPearPkgMapping> getMappings();

    public abstract PhingDomPearPkgMapping addMapping();

    @SubTagList("role")
    @NotNull
    public abstract List<PhingDomPearPkgRole> getRoles();

    public abstract PhingDomPearPkgRole addRole();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

}

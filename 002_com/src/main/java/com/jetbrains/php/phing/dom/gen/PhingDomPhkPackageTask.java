/*
 * Describes a PHK package task tag. It holds webaccess children with path lists, run-script and
 * metadata strings, path attributes resolved through PhingPathConverter, Boolean crccheck and
 * strip flags, and a compress attribute typed by the tar task's compression enum. The framework
 * builds each accessor from its annotation, so an attribute string must match the build file's
 * spelling exactly.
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

public abstract class PhingDomPhkPackageTask extends PhingDomElement {
    /**
     * Each webaccess child holds its own path list, giving a three-level tree: task, webaccess,
     * path.
     */
    @SubTagList("webaccess")
    @NotNull
    public abstract List<PhingDomPhkPackageWebAccess> getWebAccesses();

    public abstract PhingDomPhkPackageWebAccess addWebAccess();

    @Attribute("crccheck")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getCrcCheck();

    @Attribute("webrunscript")
    @NotNull
    public abstract GenericAttributeValue<String> getWebRunScript();

    @Attribute("clirunscript")
    @NotNull
    public abstract GenericAttributeValue<String> getCliRunScript();

    @Attribute("librunscript")
    @NotNull
    public abstract GenericAttributeValue<String> getLibRunScript();

    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();

    @Attribute("webmainredirect")
    @NotNull
    public abstract GenericAttributeValue<String> getWebMainRedirect();

    @Attribute("pluginclass")
    @NotNull
    public abstract GenericAttributeValue<String> getPluginClass();

    @Attribute("version")
    @NotNull
    public abstract GenericAttributeValue<String> getVersion();

    @Attribute("summary")
    @NotNull
    public abstract GenericAttributeValue<String> getSummary();

    /**
     * Both inputdirectory and outputfile convert to PsiFileSystemItem. That type covers
     * directories and files alike, so the value type does not tell them apart.
     */
    @Attribute("inputdirectory")
    @Convert(value = PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getInputDirectory();

    @Attribute("outputfile")
    @Convert(value = PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getOutputFile();

    /**
     * Here the attribute is named compress, not compression as in the phar task, but it reads the
     * same enum.
     */
    @Attribute("compress")
    @NotNull
    public abstract GenericAttributeValue<PhingDomTarTask.Compression> getCompress();

    @Attribute("strip")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getStrip();

    /**
     * The creator path is converted to a file system item rather than kept as text.
     */
    @Attribute("phkcreatorpath")
    @NotNull
    @Convert(value = PhingPathConverter.class)
    public abstract GenericAttributeValue<PsiFileSystemItem> getPhkCreatorPath();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

/*
 * Models a patch task element. patchfile, originalfile, destfile and dir are resolved by the path
 * converter to file-system items, strip is parsed as an integer, fuzz stays raw text, and the rest
 * are boolean flags. Only patchfile carries @Required, so DOM checking reports a tag that omits
 * it.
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

public abstract class PhingDomPatchTask extends PhingDomElement {

    @Attribute("patchfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    @Required
    public abstract GenericAttributeValue<PsiFileSystemItem> getPatchFile();

    @Attribute("originalfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getOriginalFile();

    @Attribute("destfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDestFile();

    @Attribute("backups")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getBackups();

    @Attribute("ignorewhitespace")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getIgnoreWhiteSpace();

    /**
     * strip is read as an Integer, so non-numeric text yields a null value rather than an
     * exception.
     */
    @Attribute("strip")
    @NotNull
    public abstract GenericAttributeValue<Integer> getStrip();

    @Attribute("quiet")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getQuiet();

    @Attribute("reverse")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getReverse();

    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    @Attribute("forward")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getForward();

    /**
     * fuzz is kept as a string, so no numeric check happens at this layer.
     */
    @Attribute("fuzz")
    @NotNull
    public abstract GenericAttributeValue<String> getFuzz();

    @Attribute("haltonfailure")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getHaltOnFailure();


    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

}

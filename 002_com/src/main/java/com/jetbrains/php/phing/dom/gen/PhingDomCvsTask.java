/*
 * Binds an element that has attributes only and no child tags; the XML DOM framework implements
 * each getter. Text stays String, port and compressionlevel become Integer, and quiet, noexec,
 * failonerror and compression become Boolean. PhingPathConverter turns passfile, dest, output and
 * error into PsiFileSystemItem values. Both dest and module are marked required.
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

public abstract class PhingDomCvsTask extends PhingDomElement {
    /**
     * Attribute names are case-sensitive: cvsRoot and cvsRsh are read exactly as spelled, while
     * passfile below is all lowercase.
     */
    @Attribute("cvsRoot")
    public abstract @NotNull GenericAttributeValue<String> getCvsRoot();

    @Attribute("cvsRsh")
    public abstract @NotNull GenericAttributeValue<String> getCvsRsh();

    @Attribute("port")
    public abstract @NotNull GenericAttributeValue<Integer> getPort();

    @Attribute("passfile")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getPassfile();

    /**
     * Required and path-converted: a missing dest is flagged by DOM highlighting, and text that is
     * present is resolved as a file-system path.
     */
    @Attribute("dest")
    @Convert(PhingPathConverter.class)
    @Required
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getDest();

    /**
     * The getter name differs from the XML name; the annotation binds it to the module attribute.
     */
    @Attribute("module")
    @Required
    public abstract @NotNull GenericAttributeValue<String> getPhingModule();

    @Attribute("tag")
    public abstract @NotNull GenericAttributeValue<String> getTag();

    /**
     * Kept as raw text; no date parsing happens in this mapping.
     */
    @Attribute("date")
    public abstract @NotNull GenericAttributeValue<String> getDate();

    @Attribute("command")
    public abstract @NotNull GenericAttributeValue<String> getCommand();

    @Attribute("quiet")
    public abstract @NotNull GenericAttributeValue<Boolean> getQuiet();

    @Attribute("noexec")
    public abstract @NotNull GenericAttributeValue<Boolean> getNoexec();

    @Attribute("failonerror")
    public abstract @NotNull GenericAttributeValue<Boolean> getFailOnError();

    @Attribute("compressionlevel")
    public abstract @NotNull GenericAttributeValue<Integer> getCompressionLevel();

    @Attribute("compression")
    public abstract @NotNull GenericAttributeValue<Boolean> getCompression();

    @Attribute("output")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getOutput();

    @Attribute("error")
    @Convert(PhingPathConverter.class)
    public abstract @NotNull GenericAttributeValue<PsiFileSystemItem> getError();

    @Attribute("description")
    public abstract @NotNull GenericAttributeValue<String> getDescription();
}

/*
 * Describes the attributes and the single comment child of an encoder task element. Path
 * attributes such as fromdir, todir, ioncubepath, licensepath, callbackfile and the exclusions
 * file resolve through PhingPathConverter into file-system items. Flags are Boolean-typed,
 * phpversion is an Integer, and the rest, including dates and several options that read like
 * switches, stay plain strings. The DOM framework implements each getter and returns a non-null
 * wrapper even when the attribute is missing.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomIoncubeEncoderTask extends PhingDomElement {
    /**
     * A single comment child rather than a list; the DOM framework returns an element here even
     * when the tag does not exist in the file.
     */
    @SubTag("comment")
    @NotNull
    public abstract PhingDomIoncubeComment getComment();
    @Attribute("allowedserver")
    @NotNull
    public abstract GenericAttributeValue<String> getAllowedServer();
    /**
     * Boolean-typed, unlike copy, encode, encrypt and keep, which are read as raw strings.
     */
    @Attribute("binary")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getBinary();
    @Attribute("copy")
    @NotNull
    public abstract GenericAttributeValue<String> getCopy();
    @Attribute("encode")
    @NotNull
    public abstract GenericAttributeValue<String> getEncode();
    @Attribute("encrypt")
    @NotNull
    public abstract GenericAttributeValue<String> getEncrypt();
    /**
     * expirein and expireon stay unparsed text, so no date or duration check happens through these
     * getters.
     */
    @Attribute("expirein")
    @NotNull
    public abstract GenericAttributeValue<String> getExpirein();
    @Attribute("expireon")
    @NotNull
    public abstract GenericAttributeValue<String> getExpireon();
    /**
     * Source and target directories both go through PhingPathConverter and yield file-system items
     * rather than strings.
     */
    @Attribute("fromdir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFromDir();
    @Attribute("ignore")
    @NotNull
    public abstract GenericAttributeValue<String> getIgnore();
    @Attribute("ioncubepath")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getIoncubePath();
    @Attribute("keep")
    @NotNull
    public abstract GenericAttributeValue<String> getKeep();
    @Attribute("licensepath")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getLicensePath();
    /**
     * Although it reads like a switch, nodoccomments is String-typed, so any text is accepted.
     */
    @Attribute("nodoccomments")
    @NotNull
    public abstract GenericAttributeValue<String> getNoDocComments();
    @Attribute("obfuscate")
    @NotNull
    public abstract GenericAttributeValue<String> getObfuscate();
    @Attribute("obfuscationkey")
    @NotNull
    public abstract GenericAttributeValue<String> getObfuscationKey();
    @Attribute("optimize")
    @NotNull
    public abstract GenericAttributeValue<String> getOptimize();
    @Attribute("passphrase")
    @NotNull
    public abstract GenericAttributeValue<String> getPassPhrase();
    /**
     * Integer-typed: the attribute text is parsed as a number, and text that is not an integer
     * leaves the value null.
     */
    @Attribute("phpversion")
    @NotNull
    public abstract GenericAttributeValue<Integer> getPhpVersion();
    @Attribute("todir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getToDir();
    /**
     * Like the other Boolean attributes here, only true or false convert; other text leaves the
     * value null.
     */
    @Attribute("withoutruntimeloadersupport")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getWithoutRuntimeLoaderSupport();
    @Attribute("noshortopentags")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getNoShortOpenTags();
    @Attribute("targetoption")
    @NotNull
    public abstract GenericAttributeValue<String> getTargetOption();
    @Attribute("callbackfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getCallbackFile();
    @Attribute("obfuscationexclusionsfile")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getObfuscationExclusionsFile();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
    @Attribute("ignoredeprecatedwarnings")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getIgnoreDeprecatedWarnings();
    @Attribute("ignorestrictwarnings")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getIgnoreStrictWarnings();
    @Attribute("allowencodingintosource")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getAllowEncodingIntoSource();
    @Attribute("messageifnoloader")
    @NotNull
    public abstract GenericAttributeValue<String> getMessageIfNoLoader();
    /**
     * messageifnoloader and actionifnoloader are both free text with no set of allowed values.
     */
    @Attribute("actionifnoloader")
    @NotNull
    public abstract GenericAttributeValue<String> getActionIfNoLoader();
    @Attribute("showcommandline")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getShowCommandLine();
}

/*
 * Declares the typed view of an exec element; the IntelliJ DOM framework implements each abstract
 * getter at runtime from the XML tag. As a PhingDomPropertyDefiningTask it reports the return and
 * output property attributes through getPropertyDefiningAttributes. The dir, output and error
 * paths go through PhingPathConverter, so they come back as file system items rather than text,
 * while nested arg children form a list that addArg extends.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomExecTask extends PhingDomPropertyDefiningTask {
    @Attribute("command")
    @NotNull
    public abstract GenericAttributeValue<String> getCommand();

    @Attribute("escape")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getEscape();

    /**
     * The wrapper is non-null even when the attribute is absent, and its resolved value is then
     * null, so callers check the value and not the wrapper.
     */
    @Attribute("dir")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();

    @Attribute("os")
    @NotNull
    public abstract GenericAttributeValue<String> getOs();

    @Attribute("output")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getOutput();

    @Attribute("error")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getError();

    @Attribute("passthru")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getPassthru();

    @Attribute("logoutput")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getLogoutput();

    @Attribute("spawn")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getSpawn();

    @Attribute("checkreturn")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getCheckreturn();

    /**
     * Binds the inherited property-name getter to returnProperty, so base-class code that calls
     * getPropertyName reads this attribute on exec tags.
     */
    @Attribute("returnProperty")
    @NotNull
    @Override
    public abstract GenericAttributeValue<String> getPropertyName();

    @Attribute("outputProperty")
    @NotNull
    public abstract GenericAttributeValue<String> getOutputProperty();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();

    /**
     * Lists returnProperty before outputProperty in a fixed-size list. An absent attribute still
     * appears as a wrapper with a null value, so <exec returnProperty="rc"/> yields two entries,
     * one holding rc and one empty.
     */
    @Override
    protected List<GenericAttributeValue<String>> getPropertyDefiningAttributes() {
        return Arrays.asList(getPropertyName(), getOutputProperty());
    }

    /**
     * Reuses the Level enum of PhingDomEchoTask, so exec accepts exactly the level names that enum
     * defines.
     */
    @Attribute("level")
    @NotNull
    public abstract GenericAttributeValue<PhingDomEchoTask.Level> getLevel();

    @Attribute("executable")
    @NotNull
    public abstract GenericAttributeValue<String> getExecutable();

    @SubTagList("arg")
    @NotNull
    public abstract List<PhingDomArg> getArgs();

    public abstract PhingDomArg addArg();
}

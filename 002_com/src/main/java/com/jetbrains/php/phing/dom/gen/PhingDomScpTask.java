/*
 * Models an scp transfer task in three groups. Connection attributes are host, port, username,
 * password, the two key files and a passphrase. Transfer attributes are todir, file, fetch,
 * autocreate and mode, and there is also a list of fileset children. Only the two key-file
 * attributes are converted to PSI items, while todir and file remain text. The level attribute
 * reuses the enum declared in PhingDomEchoTask rather than defining its own.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomScpTask extends PhingDomElement {

    @NotNull
    @Attribute("host")
    @Required
    public abstract GenericAttributeValue<String> getHost();

    /**
     * port converts to Integer. Text such as 22 becomes the number 22, while non-numeric text
     * leaves getValue null.
     */
    @NotNull
    @Attribute("port")
    public abstract GenericAttributeValue<Integer> getPort();

    @NotNull
    @Attribute("mode")
    public abstract GenericAttributeValue<String> getMode();

    @NotNull
    @Attribute("username")
    public abstract GenericAttributeValue<String> getUsername();


    @NotNull
    @Attribute("password")
    public abstract GenericAttributeValue<String> getPassword();

    /**
     * Both key-file attributes resolve through PhingPathConverter to file-system items, whereas
     * the passphrase stays a string.
     */
    @NotNull
    @Convert(value = PhingPathConverter.class)
    @Attribute("pubkeyfile")
    public abstract GenericAttributeValue<PsiFileSystemItem> getPubkeyfile();


    @NotNull
    @Convert(value = PhingPathConverter.class)
    @Attribute("privkeyfile")
    public abstract GenericAttributeValue<PsiFileSystemItem> getPrivkeyfile();


    @NotNull
    @Attribute("privkeyfilepassphrase")
    public abstract GenericAttributeValue<String> getPrivkeyfilepassphrase();


    @NotNull
    @Attribute("autocreate")
    public abstract GenericAttributeValue<Boolean> getAutocreate();


    @NotNull
    @Attribute("todir")
    public abstract GenericAttributeValue<String> getTodir();

    @NotNull
    @Attribute("file")
    public abstract GenericAttributeValue<String> getFile();

    @NotNull
    @Attribute("fetch")
    public abstract GenericAttributeValue<Boolean> getFetch();

    @NotNull
    @SubTagList("fileset")
    public abstract List<PhingDomFileSet> getFileSets();

    abstract public PhingDomFileSet addFileSet();

    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();

    /**
     * Typed with PhingDomEchoTask.Level, so the accepted level values follow that enum, and any
     * change there changes this task too.
     */
    @NotNull
    @Attribute("level")
    public abstract GenericAttributeValue<PhingDomEchoTask.Level> getLevel();
}

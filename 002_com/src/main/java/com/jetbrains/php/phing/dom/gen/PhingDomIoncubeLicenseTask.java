/*
 * Describes a license task element that shares several attribute names with the encoder task.
 * ioncubepath and licensepath resolve through PhingPathConverter; passphrase, allowed server and
 * expiry values stay plain text; a single comment child reuses PhingDomIoncubeComment.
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

public abstract class PhingDomIoncubeLicenseTask extends PhingDomElement {
    @Attribute("ioncubepath")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getIoncubePath();
    @Attribute("licensepath")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getLicensePath();
    @Attribute("passphrase")
    @NotNull
    public abstract GenericAttributeValue<String> getPassPhrase();
    /**
     * Same comment element type as the encoder task, so both tags expose an identical child with
     * no attributes.
     */
    @SubTag("comment")
    @NotNull
    public abstract PhingDomIoncubeComment getComment();
    @Attribute("allowedserver")
    @NotNull
    public abstract GenericAttributeValue<String> getAllowedServer();
    /**
     * Getter names here capitalize On and In, unlike the encoder's getExpireon and getExpirein,
     * though the XML attribute names match.
     */
    @Attribute("expireon")
    @NotNull
    public abstract GenericAttributeValue<String> getExpireOn();
    @Attribute("expirein")
    @NotNull
    public abstract GenericAttributeValue<String> getExpireIn();
    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}

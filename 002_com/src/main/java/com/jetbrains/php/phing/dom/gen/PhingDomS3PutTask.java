/*
 * Models an S3 upload task. Key, secret, bucket and object are attributes, and content, source and
 * a fileset list describe the data. Every attribute stays plain text with no converter.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomS3PutTask extends PhingDomElement {
    @NotNull
    @Attribute("key")
    public abstract GenericAttributeValue<String> getKey();

    @NotNull
    @Attribute("secret")
    public abstract GenericAttributeValue<String> getSecret();

    @NotNull
    @Attribute("bucket")
    public abstract GenericAttributeValue<String> getBucket();

    @NotNull
    @Attribute("content")
    public abstract GenericAttributeValue<String> getContent();

    /**
     * source is a raw string, so unlike path attributes in other elements it gets no resolution
     * through PhingPathConverter.
     */
    @NotNull
    @Attribute("source")
    public abstract GenericAttributeValue<String> getSource();

    @NotNull
    @Attribute("object")
    public abstract GenericAttributeValue<String> getObject();

    @NotNull
    @SubTagList("fileset")
    public abstract List<PhingDomFileSet> getFileSets();

    abstract public PhingDomFileSet addFileSet();

}

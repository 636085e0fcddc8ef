/*
 * Models an S3 download task with key, secret, bucket, object and target as plain string
 * attributes, plus a list of fileset children that addFileSet extends.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomS3GetTask extends PhingDomElement {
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
    @Attribute("object")
    public abstract GenericAttributeValue<String> getObject();

    /**
     * target is plain text and is not passed through PhingPathConverter, so it is never resolved
     * to a file item.
     */
    @NotNull
    @Attribute("target")
    public abstract GenericAttributeValue<String> getTarget();

    @NotNull
    @SubTagList("fileset")
    public abstract List<PhingDomFileSet> getFileSets();

    abstract public PhingDomFileSet addFileSet();

}

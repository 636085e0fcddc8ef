/*
 * Models a metadata element whose only content is a list of element children; addElement appends a
 * new one and returns it.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPharMetadata extends PhingDomElement {

    @SubTagList("element")
    @NotNull
    public abstract List<PhingDomPharMetadataElement> getElements();

    public abstract PhingDomPharMetadataElement addElement();
}

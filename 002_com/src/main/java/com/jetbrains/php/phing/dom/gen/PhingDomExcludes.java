/*
 * Describes an excludes element with three repeated child lists, file, class and method. Each
 * child is typed only as the base PhingDomElement, so no attributes of those children are typed
 * here.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomExcludes extends PhingDomElement {
    /**
     * Returns every file child in document order, and an empty list rather than null when there
     * are none.
     */
    @SubTagList("file")
    @NotNull
    public abstract List<PhingDomElement> getFiles();

    public abstract PhingDomElement addFile();

    @SubTagList("class")
    @NotNull
    public abstract List<PhingDomElement> getClasses();

    public abstract PhingDomElement addClass();

    @SubTagList("method")
    @NotNull
    public abstract List<PhingDomElement> getMethods();

    public abstract PhingDomElement addMethods();
}

/*
 * Groups path child tags under one webaccess tag of a PHK package task. The adder appends a new
 * path child and returns it.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomPhkPackageWebAccess extends PhingDomElement {
    @SubTagList("path")
    @NotNull
    public abstract List<PhingDomPhkPackageWebAccessPath> getPaths();

    public abstract PhingDomPhkPackageWebAccessPath addPath();
}

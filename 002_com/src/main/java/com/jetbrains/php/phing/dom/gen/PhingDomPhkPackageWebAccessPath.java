/*
 * Empty DOM type for a webaccess path tag; it adds nothing to PhingDomElement.
 */
package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

public abstract class PhingDomPhkPackageWebAccessPath extends PhingDomElement {
}

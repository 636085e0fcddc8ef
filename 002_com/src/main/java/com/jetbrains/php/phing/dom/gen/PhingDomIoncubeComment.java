/*
 * Element type for a comment child tag that adds nothing to PhingDomElement.
 */
package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

public abstract class PhingDomIoncubeComment extends PhingDomElement {
}

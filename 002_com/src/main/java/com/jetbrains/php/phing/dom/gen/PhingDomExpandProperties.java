/*
 * Marks an expandproperties element, with no attributes or children typed for it here.
 */
package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

public abstract class PhingDomExpandProperties extends PhingDomElement {
}

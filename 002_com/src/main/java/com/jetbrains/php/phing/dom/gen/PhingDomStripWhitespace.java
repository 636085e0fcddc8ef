package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the stripwhitespace filter.
 */
public abstract class PhingDomStripWhitespace extends PhingDomElement {

}

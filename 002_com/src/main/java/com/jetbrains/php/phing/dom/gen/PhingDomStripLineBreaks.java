package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the striplinebreaks filter.
 */
public abstract class PhingDomStripLineBreaks extends PhingDomElement {

}

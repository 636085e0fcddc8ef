package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the stripphpcomments filter.
 */
public abstract class PhingDomStripPhpComments extends PhingDomElement {

}

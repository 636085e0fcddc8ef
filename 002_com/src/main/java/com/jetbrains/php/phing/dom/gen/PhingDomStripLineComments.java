package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the striplinecomments filter.
 */
public abstract class PhingDomStripLineComments extends PhingDomElement {

}

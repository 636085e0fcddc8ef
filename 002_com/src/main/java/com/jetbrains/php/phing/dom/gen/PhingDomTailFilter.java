package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the tailfilter filter.
 */
public abstract class PhingDomTailFilter extends PhingDomElement {

}

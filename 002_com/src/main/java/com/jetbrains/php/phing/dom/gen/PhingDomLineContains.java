package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the linecontains filter.
 */
public abstract class PhingDomLineContains extends PhingDomElement {

}

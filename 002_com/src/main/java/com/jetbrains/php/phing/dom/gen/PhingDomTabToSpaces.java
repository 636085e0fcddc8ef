package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the tabtospaces filter.
 */
public abstract class PhingDomTabToSpaces extends PhingDomElement {

}

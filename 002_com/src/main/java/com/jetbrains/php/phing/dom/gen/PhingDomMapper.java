package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the mapper type, which maps source file names to target names.
 */
public abstract class PhingDomMapper extends PhingDomElement {

}

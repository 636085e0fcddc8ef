package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the os condition, which compares the operating system family.
 */
public abstract class PhingDomOsCondition extends PhingDomElement {

}

package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * A not condition negates the conditions nested in it, taken from the shared condition base.
 */
public abstract class PhingDomNotCondition extends PhingDomElement implements PhingDomConditionBase {

}

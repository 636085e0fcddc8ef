package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * An or condition holds when any condition nested in it holds; its children come from the shared
 * condition base.
 */
public abstract class PhingDomOrCondition extends PhingDomElement implements PhingDomConditionBase {

}

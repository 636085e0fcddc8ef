/*
 * Models an and element whose nested conditions come from the child-tag accessors declared in
 * PhingDomConditionBase.
 */
package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

public abstract class PhingDomAndCondition extends PhingDomElement implements PhingDomConditionBase {

}

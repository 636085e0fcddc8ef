package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

/**
 * Model of the linecontainsregexp filter.
 */
public abstract class PhingDomLineContainsRegexp extends PhingDomElement {

}

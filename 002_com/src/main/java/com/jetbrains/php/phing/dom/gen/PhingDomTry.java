/*
 * Try block of a trycatch task, taking its nested task getters from PhingDomTasks.
 */
package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

public abstract class PhingDomTry extends PhingDomElement implements PhingDomTasks {
}

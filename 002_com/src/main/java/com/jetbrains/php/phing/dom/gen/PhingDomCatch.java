/*
 * Models a catch element that accepts the same nested tasks as any other PhingDomTasks container.
 */
package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

public abstract class PhingDomCatch extends PhingDomElement implements PhingDomTasks {

}

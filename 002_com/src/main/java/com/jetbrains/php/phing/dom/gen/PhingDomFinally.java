/*
 * Types a finally block as a plain container of tasks through PhingDomTasks.
 */
package com.jetbrains.php.phing.dom.gen;

import com.jetbrains.php.phing.dom.PhingDomElement;

public abstract class PhingDomFinally extends PhingDomElement implements PhingDomTasks {
}

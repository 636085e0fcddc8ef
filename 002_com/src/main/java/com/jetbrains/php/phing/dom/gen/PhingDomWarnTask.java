/*
 * Warn task element, reusing every attribute and child of the echo task.
 */
package com.jetbrains.php.phing.dom.gen;

public abstract class PhingDomWarnTask extends PhingDomEchoTask {
}

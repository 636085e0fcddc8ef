/*
 * Inherits every attribute and child accessor of PhingDomFileSet and adds none of its own.
 */
package com.jetbrains.php.phing.dom.gen;

public abstract class PhingDomDirSet extends PhingDomFileSet {

}

/*
 * Adds no members, so it keeps every mapping of the package task it extends.
 */
package com.jetbrains.php.phing.dom.gen;

public abstract class PhingDomPearPackage2Task extends PhingDomPearPackageTask {

}

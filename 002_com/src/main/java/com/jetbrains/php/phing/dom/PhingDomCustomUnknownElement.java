/*
 * Abstract marker subtype of the cached-name custom element base; it adds no members.
 */
package com.jetbrains.php.phing.dom;

public abstract class PhingDomCustomUnknownElement extends PhingDomCustomElement {
}

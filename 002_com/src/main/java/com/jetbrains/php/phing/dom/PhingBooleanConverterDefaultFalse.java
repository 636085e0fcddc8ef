/*
 * Passes false to the shared Phing boolean converter; a target's hidden attribute uses this
 * variant.
 */
package com.jetbrains.php.phing.dom;

public class PhingBooleanConverterDefaultFalse extends PhingBooleanConverter {
  public PhingBooleanConverterDefaultFalse() {
    super(false);
  }
}

/*
 * Passes true to the shared Phing boolean converter constructor, the counterpart of the false
 * variant.
 */
package com.jetbrains.php.phing.dom;

public class PhingBooleanConverterDefaultTrue extends PhingBooleanConverter {
  public PhingBooleanConverterDefaultTrue() {
    super(true);
  }
}

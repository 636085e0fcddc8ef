/*
 * Pairs one offered function with its check state; the function is fixed, while the flag is
 * mutable for the selection panel.
 */
package com.jetbrains.php.refactoring.extractClass;

import com.jetbrains.php.lang.psi.elements.Function;
import org.jetbrains.annotations.NotNull;

/**
 * A function offered for extraction and whether the user checked it.
 */
public class PhpFunctionInfo {
  private final Function myFunction;
  /**
   * Flipped through setChecked each time its box is toggled.
   */
  private boolean myChecked;

  public PhpFunctionInfo(@NotNull Function function, boolean checked) {
    myFunction = function;
    myChecked = checked;
  }

  public @NotNull Function getFunction() {
    return myFunction;
  }

  public boolean isChecked() {
    return myChecked;
  }

  public void setChecked(boolean checked) {
    myChecked = checked;
  }
}

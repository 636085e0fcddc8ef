// Stand-in for the host's DialogPanel: a panel that copies its components' values from and to bound properties.
package com.intellij.openapi.ui;

import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;

public class DialogPanel extends JPanel {
  private final List<Runnable> myResetCallbacks = new ArrayList<>();
  private final List<Runnable> myApplyCallbacks = new ArrayList<>();
  private final List<java.util.function.Supplier<ValidationInfo>> myValidations = new ArrayList<>();

  public void onReset(@NotNull Runnable callback) {
    myResetCallbacks.add(callback);
  }

  public void onApply(@NotNull Runnable callback) {
    myApplyCallbacks.add(callback);
  }

  public void reset() {
    myResetCallbacks.forEach(Runnable::run);
  }

  public void apply() {
    myApplyCallbacks.forEach(Runnable::run);
  }

  public void addValidation(@NotNull java.util.function.Supplier<ValidationInfo> validation) {
    myValidations.add(validation);
  }

  /** The results of the validations run on apply, those that found a problem. */
  public @NotNull List<ValidationInfo> validateAll() {
    return myValidations.stream().map(java.util.function.Supplier::get).filter(java.util.Objects::nonNull).toList();
  }
}

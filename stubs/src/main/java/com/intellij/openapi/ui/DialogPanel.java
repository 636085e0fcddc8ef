// Stand-in for the host's DialogPanel: a panel that copies its components' values from and to bound properties.
package com.intellij.openapi.ui;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public class DialogPanel extends JPanel {
  private final List<Runnable> myResetCallbacks = new ArrayList<>();
  private final List<Runnable> myApplyCallbacks = new ArrayList<>();
  private final List<Supplier<ValidationInfo>> myValidations = new ArrayList<>();
  private final List<Supplier<Boolean>> myIsModifiedCallbacks = new ArrayList<>();
  private JComponent myPreferredFocusedComponent;

  public JComponent getPreferredFocusedComponent() {
    return myPreferredFocusedComponent;
  }

  public void setPreferredFocusedComponent(JComponent component) {
    myPreferredFocusedComponent = component;
  }

  public void onReset(@NotNull Runnable callback) {
    myResetCallbacks.add(callback);
  }

  public void onApply(@NotNull Runnable callback) {
    myApplyCallbacks.add(callback);
  }

  public void onIsModified(@NotNull Supplier<Boolean> callback) {
    myIsModifiedCallbacks.add(callback);
  }

  /** Whether a component shows a value other than its bound property holds. */
  public boolean isModified() {
    return myIsModifiedCallbacks.stream().anyMatch(Supplier::get);
  }

  public void addValidation(@NotNull Supplier<ValidationInfo> validation) {
    myValidations.add(validation);
  }

  /** The results of the validations run on apply, those that found a problem. */
  public @NotNull List<ValidationInfo> validateAll() {
    return myValidations.stream().map(Supplier::get).filter(Objects::nonNull).toList();
  }

  public void reset() {
    myResetCallbacks.forEach(Runnable::run);
  }

  public void apply() {
    myApplyCallbacks.forEach(Runnable::run);
  }
}

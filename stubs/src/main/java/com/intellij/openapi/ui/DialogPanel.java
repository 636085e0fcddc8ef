// Stand-in for the host's DialogPanel: a panel that copies its components' values from and to bound properties.
package com.intellij.openapi.ui;

import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;

public class DialogPanel extends JPanel {
  private final List<Runnable> myResetCallbacks = new ArrayList<>();
  private final List<Runnable> myApplyCallbacks = new ArrayList<>();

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
}

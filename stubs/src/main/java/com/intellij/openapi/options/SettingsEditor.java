// Stand-in for the host's SettingsEditor: moves settings between an object and its form.
package com.intellij.openapi.options;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;

public abstract class SettingsEditor<Settings> {
  private JComponent myComponent;

  protected abstract void resetEditorFrom(@NotNull Settings s);

  protected abstract void applyEditorTo(@NotNull Settings s) throws ConfigurationException;

  protected abstract @NotNull JComponent createEditor();

  public final @NotNull JComponent getComponent() {
    // Built once and kept; never disposed here, unlike IntelliJ's editor, which is Disposable.
    if (myComponent == null) myComponent = createEditor();
    return myComponent;
  }

  public final void resetFrom(@NotNull Settings s) {
    getComponent();
    resetEditorFrom(s);
  }

  public final void applyTo(@NotNull Settings s) throws ConfigurationException {
    getComponent();
    applyEditorTo(s);
  }
}

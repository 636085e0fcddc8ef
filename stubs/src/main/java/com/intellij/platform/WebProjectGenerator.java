// Stand-in for the host's WebProjectGenerator: its peer and listener shapes.
package com.intellij.platform;

import com.intellij.ide.util.projectWizard.SettingsStep;
import com.intellij.openapi.ui.ValidationInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;

public abstract class WebProjectGenerator<T> {
  public interface GeneratorPeer<T> {
    @NotNull JComponent getComponent();

    void buildUI(@NotNull SettingsStep settingsStep);

    @NotNull T getSettings();

    @Nullable ValidationInfo validate();

    boolean isBackgroundJobRunning();

    void addSettingsStateListener(@NotNull SettingsStateListener listener);
  }

  public interface SettingsStateListener {
    void stateChanged(boolean validSettings);
  }
}

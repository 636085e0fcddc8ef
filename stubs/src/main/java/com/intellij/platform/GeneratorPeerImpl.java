// Stand-in for the host's GeneratorPeerImpl: a peer whose form is always valid and tells no one of changes.
package com.intellij.platform;

import com.intellij.ide.util.projectWizard.SettingsStep;
import com.intellij.openapi.ui.ValidationInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GeneratorPeerImpl<T> implements ProjectGeneratorPeer<T> {
  @Override
  public void buildUI(@NotNull SettingsStep settingsStep) {
    settingsStep.addSettingsComponent(getComponent());
  }

  @Override
  public @Nullable ValidationInfo validate() {
    return null;
  }

  @Override
  public void addSettingsListener(@NotNull SettingsListener listener) {
  }
}

// Stand-in for the host's DockerComposeSettingsEditor: the compose options form of a run configuration.
package com.intellij.docker.remote.compose.run.configuration;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.remote.RemoteSdkAdditionalData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class DockerComposeSettingsEditor<T> extends SettingsEditor<T> {
  protected abstract @Nullable RemoteSdkAdditionalData getRemoteSdkAdditionalData(@NotNull T runConfiguration);

  @Override
  protected void resetEditorFrom(@NotNull T s) {
  }

  @Override
  protected void applyEditorTo(@NotNull T s) {
  }

  @Override
  protected @NotNull JComponent createEditor() {
    return new JPanel();
  }
}

// Stand-in for the host's PhpRunConfigurationExtension: settings a plug-in adds to PHP run configurations.
package com.jetbrains.php.run;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhpRunConfigurationExtension {
  protected abstract @NotNull String getSerializationId();

  protected abstract void readExternal(@NotNull PhpRunConfiguration runConfiguration, @NotNull Element element) throws InvalidDataException;

  protected abstract void writeExternal(@NotNull PhpRunConfiguration<?> runConfiguration, @NotNull Element element);

  protected abstract @NotNull String getEditorTitle();

  public abstract boolean isEnabledFor(@NotNull PhpRunConfiguration<?> applicableConfiguration, @Nullable RunnerSettings runnerSettings);

  public abstract boolean isApplicableFor(@NotNull PhpRunConfiguration configuration);

  protected abstract void patchCommandLine(@NotNull PhpRunConfiguration configuration, @Nullable RunnerSettings runnerSettings,
                                           @NotNull GeneralCommandLine cmdLine, @NotNull String runnerId);

  public abstract @NotNull <P extends PhpRunConfiguration<?>> SettingsEditor<P> createEditor(@NotNull P configuration);
}

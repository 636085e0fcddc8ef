/*
 * Attaches Docker Compose settings to PHP run configurations whose interpreter connects through
 * Docker Compose. The settings are kept as copyable user data under DockerComposeSettings.KEY.
 * readExternal deserializes them from XML onto the configuration, and writeExternal serializes
 * them back. patchCommandLine hands them on to the command line being started, and createEditor
 * supplies a Compose settings editor. Applicability depends on the interpreter's additional data,
 * which must be PHP remote data with the Compose credentials type.
 */
package com.jetbrains.php.remote.docker.compose;

import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.docker.remote.compose.run.configuration.DockerComposeSettings;
import com.intellij.docker.remote.compose.run.configuration.DockerComposeSettingsEditor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.util.xmlb.XmlSerializer;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.run.PhpRunConfiguration;
import com.jetbrains.php.run.PhpRunConfigurationExtension;
import com.jetbrains.php.run.RunConfigurationInterpreterProvider;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpDockerRunConfigurationExtension<T> extends PhpRunConfigurationExtension {

  /**
   * Returned by getSerializationId to tag the element these settings are read from and written to.
   */
  public static final String SERIALIZATION_ID = "PHPDockerContainerSettingsRunConfigurationExtension";

  /**
   * Holds the editor from the most recent createEditor call, and each call replaces it.
   */
  DockerComposeSettingsEditor<PhpRunConfiguration<T>> editor;

  @Override
  protected @NotNull String getSerializationId() {
    return SERIALIZATION_ID;
  }

  @Override
  protected void readExternal(@NotNull PhpRunConfiguration runConfiguration,
                              @NotNull Element element) throws InvalidDataException {
    // Deserializes the whole element into a new settings object, which replaces whatever the
    // configuration held under the key before.
    final DockerComposeSettings data = XmlSerializer.deserialize(element, DockerComposeSettings.class);
    runConfiguration.putCopyableUserData(DockerComposeSettings.KEY, data);
  }

  @Override
  protected void writeExternal(@NotNull PhpRunConfiguration<?> runConfiguration,
                               @NotNull Element element) {
    final DockerComposeSettings data = runConfiguration.getCopyableUserData(DockerComposeSettings.KEY);
    // When no settings are stored, nothing is written and the element is left unchanged.
    if (data != null) {
      XmlSerializer.serializeInto(data, element);
    }
  }

  @Override
  protected @NotNull String getEditorTitle() {
    return PhpBundle.message("php.title.docker.compose.settings");
  }

  @Override
  public boolean isEnabledFor(@NotNull PhpRunConfiguration<?> applicableConfiguration,
                              @Nullable RunnerSettings runnerSettings) {
    // Runner settings play no part, so enabling follows applicability alone.
    return isApplicableFor(applicableConfiguration);
  }

  @Override
  public boolean isApplicableFor(@NotNull PhpRunConfiguration configuration) {
    // A configuration that cannot report an interpreter, or whose interpreter is null, is never
    // applicable.
    final PhpInterpreter interpreter = configuration instanceof RunConfigurationInterpreterProvider
                                       ? ((RunConfigurationInterpreterProvider)configuration).getInterpreter()
                                       : null;
    if (interpreter == null) {
      return false;
    }

    final PhpSdkAdditionalData data = interpreter.getPhpSdkAdditionalData();
    return data instanceof PhpRemoteSdkAdditionalData &&
           ((PhpRemoteSdkAdditionalData)data).getRemoteConnectionType() == DockerComposeCredentialsType.getInstance();
  }

  @Override
  protected void patchCommandLine(@NotNull PhpRunConfiguration configuration,
                                  @Nullable RunnerSettings runnerSettings,
                                  @NotNull GeneralCommandLine cmdLine,
                                  @NotNull String runnerId) {
    // The cast is needed because the raw configuration type erases the key's generic type, so the
    // getter returns Object. The settings are copied onto the command line under the same key,
    // where code handling the command line can read them; a configuration without stored settings
    // passes null.
    final DockerComposeSettings data = (DockerComposeSettings)configuration.getCopyableUserData(DockerComposeSettings.KEY);
    cmdLine.putUserData(DockerComposeSettings.KEY, data);
  }

  @Override
  public @NotNull <P extends PhpRunConfiguration<?>> SettingsEditor<P> createEditor(@NotNull P configuration) {
    // Anonymous editor whose only addition is resolving the remote SDK data from the run
    // configuration's interpreter.
    editor = new DockerComposeSettingsEditor<PhpRunConfiguration<T>>() {
      @Override
      protected @Nullable RemoteSdkAdditionalData getRemoteSdkAdditionalData(@NotNull PhpRunConfiguration<T> runConfiguration) {
        final PhpInterpreter interpreter = runConfiguration instanceof RunConfigurationInterpreterProvider
                                           ? ((RunConfigurationInterpreterProvider)runConfiguration).getInterpreter()
                                           : null;
        if (interpreter == null) {
          return null;
        }
        final PhpSdkAdditionalData data = interpreter.getPhpSdkAdditionalData();
        // Any RemoteSdkAdditionalData is returned here, not only PHP remote data with the Compose
        // type, and null means the interpreter has no remote data.
        return data instanceof RemoteSdkAdditionalData ? (RemoteSdkAdditionalData)data : null;
      }
    };
    // The raw cast bridges the editor's PhpRunConfiguration<T> type to the caller's P, which
    // compiles only as an unchecked conversion.
    return (SettingsEditor)editor;
  }

  /**
   * Applies the same test as isApplicableFor but takes the interpreter directly. A null
   * interpreter returns false, and any data that is not PhpRemoteSdkAdditionalData fails the
   * instanceof check.
   */
  public boolean isApplicable(@Nullable PhpInterpreter interpreter) {
    if (interpreter == null) {
      return false;
    }
    final PhpSdkAdditionalData data = interpreter.getPhpSdkAdditionalData();
    return data instanceof PhpRemoteSdkAdditionalData &&
           ((PhpRemoteSdkAdditionalData)data).getRemoteConnectionType() == DockerComposeCredentialsType.getInstance();
  }
}

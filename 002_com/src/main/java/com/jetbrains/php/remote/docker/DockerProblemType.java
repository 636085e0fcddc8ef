/*
 * Builds the Docker section of a plain-text settings summary for a project. It first records the
 * current PHP interpreter. If that interpreter uses remote SDK data, it writes the Docker
 * account's connection settings and then this interpreter's container settings as key : value
 * lines. Any exception during those Docker sections is caught, and its message is appended after
 * whatever was written so far.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.DockerCloudConfiguration;
import com.intellij.docker.DockerSettings;
import com.intellij.docker.agent.settings.DockerEnvVarImpl;
import com.intellij.docker.agent.settings.DockerLinkImpl;
import com.intellij.docker.agent.settings.DockerPathMappingImpl;
import com.intellij.docker.agent.settings.DockerPortBindingImpl;
import com.intellij.docker.agent.settings.DockerVolumeBinding;
import com.intellij.docker.remote.DockerContainerSettings;
import com.intellij.docker.remote.settings.DockerExtraHost;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.settingsSummary.ProblemType;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.settingsSummary.util.PhpSettingsCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DockerProblemType implements ProblemType {
  @Override
  public String toString() {
    // Returns the fixed label for this problem type.
    return "Docker";
  }

  @NotNull
  @Override
  public String collectInfo(@NotNull Project project) {
    StringBuilder output = new StringBuilder();
    // The current-interpreter lines are written first in every case, even when no interpreter is
    // chosen.
    PhpSettingsCollector.collectCurrentPHPInterpreter(project, output);

    final PhpProjectConfigurationFacade configurationFacade = PhpProjectConfigurationFacade.getInstance(project);
    final PhpInterpreter interpreter = configurationFacade.getInterpreter();
    if (interpreter != null) {
      final PhpSdkAdditionalData phpSdkAdditionalData = interpreter.getPhpSdkAdditionalData();
      // Any interpreter whose additional data is not remote gets this single line and no Docker
      // sections.
      if (!(phpSdkAdditionalData instanceof RemoteSdkAdditionalData)) {
        output.append("Non Docker PHP interpreter");
      }
      else {
        try {
          output.append("=====DOCKER SETTINGS=====\n");
          RemoteSdkAdditionalData remoteData = (RemoteSdkAdditionalData)phpSdkAdditionalData;
          DockerCloudConfiguration configuration =
            PhpDockerProcessUtil.getAccount(remoteData).getConfiguration();
          appendEntry("API URL", configuration.getApiUrl(), output);
          appendEntry("Certificates folder", configuration.getCertificatesPath(), output);
          appendEntry("Docker Compose", DockerSettings.getInstance().getDockerComposePath(), output);
          appendEntry("Docker Machine", configuration.getMachine(), output);
          // Each path mapping prints with both sides quoted, for example "/vm/path" :
          // "/local/path".
          for (DockerPathMappingImpl mapping : configuration.getPathMappings()) {
            appendEscapedMappingEntry(mapping.getVirtualMachinePath(), mapping.getLocalPath(), output);
          }

          output.append("=====DOCKER CONTAINER=====\n");
          // Container settings are looked up by the interpreter's id, so each interpreter has its
          // own set.
          final DockerContainerSettings containerSettings = PhpDockerContainerSettingsManager.getInstance(project).getSettings(interpreter.getId());
          appendEntry("Disable networking", containerSettings.isNetworkDisabled(), output);
          appendEntry("Network mode", containerSettings.getNetworkMode(), output);
          appendEntry("Publish all ports", containerSettings.isPublishAllPorts(), output);
          // Group headers use an empty value, which prints as "Port bindings: : ".
          appendEntry("Port bindings:", "", output);
          for (DockerPortBindingImpl portBinding : containerSettings.getPortBindings()) {
            appendEntry(String.valueOf(portBinding.getContainerPort()),
                        portBinding.getProtocol() + " " + portBinding.getHostIp() + " " + portBinding.getHostPort(), output);
          }
          appendEntry("Links:", "", output);
          for (DockerLinkImpl dockerLink : containerSettings.getLinks()) {
            appendEntry(dockerLink.getName(), dockerLink.getAlias(), output);
          }
          appendEntry("Extra hosts:", "", output);
          for (DockerExtraHost dockerExtraHost : containerSettings.getExtraHosts()) {
            appendEntry(dockerExtraHost.getHostname(), dockerExtraHost.getIP(), output);
          }
          appendEntry("Volume bindings:", "", output);
          for (DockerVolumeBinding volumeBinding : containerSettings.getVolumeBindings()) {
            // The read-only flag is added to the host path. For example, container /app, host /src
            // and read-only true give "/app" : "/src true".
            appendEscapedMappingEntry(volumeBinding.getContainerPath(), volumeBinding.getHostPath() + " " + volumeBinding.isReadOnly(),
                                      output);
          }
          appendEntry("Environment variables:", "", output);
          for (DockerEnvVarImpl envVar : containerSettings.getEnvVars()) {
            appendEntry(envVar.getName(), envVar.getValue(), output);
          }
        }
        catch (Exception ignored) {
          // Sections already appended stay in the output. A null message appends the text null.
          output.append(ignored.getMessage());
        }
      }
    }
    else {
      // Without an interpreter, neither Docker section is written.
      output.append("No PHP interpreter is chosen\n");
    }
    return output.toString();
  }

  public static void appendEntry(@Nullable String key, @Nullable String value, @NotNull StringBuilder output) {
    // StringBuilder writes a null key or value as the text null, so absent settings still produce
    // a line.
    output.append(key).append(" : ").append(value).append("\n");
  }

  /**
   * Converts the number to text and delegates to the String form, so the format stays identical.
   */
  private static void appendEntry(@Nullable String key, int value, @NotNull StringBuilder output) {
    appendEntry(key, String.valueOf(value), output);
  }

  /**
   * Boolean settings print as true or false through the same String form.
   */
  private static void appendEntry(@Nullable String key, boolean value, @NotNull StringBuilder output) {
    appendEntry(key, String.valueOf(value), output);
  }

  private static void appendEscapedEntry(@Nullable String key, @Nullable String value, @NotNull StringBuilder output) {
    // Like appendEntry, but the value is wrapped in double quotes and the key is not.
    output.append(key).append(" : ").append("\"").append(value).append("\"").append("\n");
  }

  private static void appendEscapedMappingEntry(@Nullable String key, @Nullable String value, @NotNull StringBuilder output) {
    // Both key and value are wrapped in double quotes, so paths that contain spaces or " : " stay
    // readable.
    output.append("\"").append(key).append("\"").append(" : ").append("\"").append(value).append("\"").append("\n");
  }
}

// Stand-in for the host's DockerComposeMappingsCollector: the compose model is the Docker plug-in's, not here, so no mappings.
package com.intellij.docker.remote;

import com.intellij.util.PathMappingSettings;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class DockerComposeMappingsCollector {
  public DockerComposeMappingsCollector(@NotNull String dockerComposeBaseFile) {
  }

  public @NotNull PathMappingSettings collect(@NotNull String serviceName, @NotNull List<String> configurationFiles) {
    return new PathMappingSettings();
  }
}

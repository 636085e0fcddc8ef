// Stand-in for the host's DockerComposeConfigurationV2: a versioned file with a services section.
package com.intellij.docker.compose.configuration.beans.v2;

import com.intellij.docker.compose.configuration.beans.common.DockerComposeConfiguration;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class DockerComposeConfigurationV2 implements DockerComposeConfiguration {
  private final Map<String, Object> myServices = new LinkedHashMap<>();

  public @NotNull Map<String, Object> getServices() {
    return myServices;
  }

  @Override
  public <T> T accept(@NotNull Visitor<T> visitor) {
    return visitor.visit(this);
  }
}

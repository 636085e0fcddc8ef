// Stand-in for the host's DockerComposeConfiguration (the older bean model).
package com.intellij.docker.compose.configuration.beans.common;

import com.intellij.docker.compose.configuration.beans.v1.DockerComposeConfigurationV1;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeConfigurationV2;
import org.jetbrains.annotations.NotNull;

public interface DockerComposeConfiguration {
  <T> T accept(@NotNull Visitor<T> visitor);

  interface Visitor<T> {
    T visit(@NotNull DockerComposeConfigurationV1 configuration);

    T visit(@NotNull DockerComposeConfigurationV2 configuration);
  }
}

// Stand-in for the host's DockerComposeFileConfigurationProvider: reads the compose files' version with SnakeYAML.
package com.intellij.docker.compose.configuration.beans.parse;

import com.intellij.docker.DockerCloudConfiguration;
import com.intellij.docker.agent.compose.beans.DockerComposeConfiguration;
import com.intellij.docker.agent.compose.beans.v2.DockerComposeConfigurationV2;
import org.jetbrains.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public class DockerComposeFileConfigurationProvider {
  private static final DockerComposeFileConfigurationProvider INSTANCE = new DockerComposeFileConfigurationProvider();

  public static DockerComposeFileConfigurationProvider getInstance() {
    return INSTANCE;
  }

  /** The files merged in order: a later file's version overrides an earlier one's. */
  public @Nullable DockerComposeConfiguration getConfigFor(@Nullable DockerCloudConfiguration account, List<String> files) throws IOException {
    String version = null;
    for (String file : files) {
      Object content;
      try {
        content = new Yaml().load(Files.readString(Path.of(file)));
      }
      catch (YAMLException e) {
        throw new IOException(e.getMessage());
      }
      if (content instanceof Map<?, ?> root && root.get("version") != null) version = String.valueOf(root.get("version"));
    }
    return new DockerComposeConfigurationV2(version);
  }
}

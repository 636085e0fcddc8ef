// Stand-in for the host's DockerComposeConfigurationParser: reads a compose file's services with SnakeYAML.
package com.intellij.docker.compose.configuration.beans;

import com.intellij.docker.compose.configuration.beans.common.DockerComposeConfiguration;
import com.intellij.docker.compose.configuration.beans.v1.DockerComposeConfigurationV1;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeConfigurationV2;
import org.jetbrains.annotations.NotNull;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Map;

public class DockerComposeConfigurationParser {
  public static @NotNull DockerComposeConfigurationParser newInstance() {
    return new DockerComposeConfigurationParser();
  }

  /** The file's services: under "services" (version 2 on), else at the top (version 1); extending services keep their names. */
  @SuppressWarnings("unchecked")
  public @NotNull DockerComposeConfiguration parseBean(@NotNull String path, boolean resolveExtends) throws IOException {
    Object content;
    try {
      content = new Yaml().load(Files.readString(Path.of(path)));
    }
    catch (NoSuchFileException e) {
      throw new IOException("File not found: " + path);
    }
    catch (YAMLException e) {
      throw new IOException(e.getMessage());
    }
    if (content != null && !(content instanceof Map)) throw new IOException("Not a compose file: " + path);
    Map<String, Object> root = content == null ? Map.of() : (Map<String, Object>)content;
    if (root.containsKey("services") || root.containsKey("version")) {
      DockerComposeConfigurationV2 configuration = new DockerComposeConfigurationV2();
      if (root.get("services") instanceof Map<?, ?> services) configuration.getServices().putAll((Map<String, Object>)services);
      return configuration;
    }
    DockerComposeConfigurationV1 configuration = new DockerComposeConfigurationV1();
    configuration.getServices().putAll(root);
    return configuration;
  }
}

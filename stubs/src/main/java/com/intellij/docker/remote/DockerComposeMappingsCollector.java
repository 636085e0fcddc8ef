// Stand-in for the host's DockerComposeMappingsCollector: a service's bind mounts in the compose files, as the compose parser reads them.
package com.intellij.docker.remote;

import com.intellij.docker.compose.configuration.beans.DockerComposeConfigurationParser;
import com.intellij.docker.compose.configuration.beans.common.DockerComposeConfiguration;
import com.intellij.docker.compose.configuration.beans.v1.DockerComposeConfigurationV1;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeConfigurationV2;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.util.PathMappingSettings;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DockerComposeMappingsCollector {
  private final Path myBaseDir;

  /** Relative host paths are taken from the folder of the first compose file, as compose does. */
  public DockerComposeMappingsCollector(@NotNull String dockerComposeBaseFile) {
    myBaseDir = Path.of(dockerComposeBaseFile).toAbsolutePath().getParent();
  }

  /**
   * The host-to-container folders of the service's volumes, short ("./src:/app:ro") or long (source/target) form; named
   * volumes are no host folders, and a later file's volume on the same container path replaces an earlier one.
   */
  public @NotNull PathMappingSettings collect(@NotNull String serviceName, @NotNull List<String> configurationFiles) {
    Map<String, String> localByRemote = new LinkedHashMap<>();
    for (String file : configurationFiles) {
      DockerComposeConfiguration parsed;
      try {
        parsed = DockerComposeConfigurationParser.newInstance().parseBean(file, false);
      }
      catch (IOException e) {
        continue;
      }
      Object service = parsed.accept(new DockerComposeConfiguration.Visitor<Map<String, Object>>() {
        @Override
        public Map<String, Object> visit(@NotNull DockerComposeConfigurationV1 configuration) {
          return configuration.getServices();
        }

        @Override
        public Map<String, Object> visit(@NotNull DockerComposeConfigurationV2 configuration) {
          return configuration.getServices();
        }
      }).get(serviceName);
      Object volumes = service instanceof Map<?, ?> map ? map.get("volumes") : null;
      if (!(volumes instanceof List<?> list)) continue;
      for (Object volume : list) {
        String source = null, target = null;
        if (volume instanceof String text && text.contains(":")) {
          String[] parts = text.split(":");
          source = parts[0];
          target = parts[1];
        }
        else if (volume instanceof Map<?, ?> map && map.get("source") != null && map.get("target") != null) {
          source = map.get("source").toString();
          target = map.get("target").toString();
        }
        if (source == null || !(source.startsWith(".") || source.startsWith("/") || source.startsWith("~"))) continue;
        if (source.startsWith("~")) source = System.getProperty("user.home") + source.substring(1);
        localByRemote.put(target, FileUtil.toSystemIndependentName(myBaseDir.resolve(source).normalize().toString()));
      }
    }
    PathMappingSettings settings = new PathMappingSettings();
    localByRemote.forEach((remote, local) -> settings.addMapping(local, remote));
    return settings;
  }
}

/*
 * Supplies path mappings for PHP interpreters connected through Docker Compose, derived from the
 * Compose configuration. accepts limits the provider to PHP remote data with the Compose
 * credentials type. getPathMappingSettings reads the credentials, collects the mounts declared for
 * the chosen service across the listed Compose files, and maps the IDE scratches folder when the
 * interpreter has a scratches path. Each early exit returns an empty settings object, never null.
 */
package com.jetbrains.php.remote.docker.compose;

import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.docker.remote.DockerComposeMappingsCollector;
import com.intellij.icons.AllIcons;
import com.intellij.ide.scratch.ScratchFileService;
import com.intellij.ide.scratch.ScratchRootType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.remote.ext.PathMappingProviderEx;
import com.intellij.remote.ext.PathMappingType;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.remote.docker.PhpDockerProcessUtil;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDockerComposePathMappingsProvider extends PathMappingProviderEx {
  /**
   * Shared mapping type shown with a read-only icon and a tooltip naming docker-compose.yml, which
   * marks these mappings as coming from the Compose file.
   */
  private static final PathMappingType DOCKER_COMPOSE =
    new PathMappingType(AllIcons.Ide.Readonly, PhpBundle.messagePointer("tooltip.from", "docker-compose.yml"));


  @Override
  public @NotNull PathMappingType getMappingType() {
    return DOCKER_COMPOSE;
  }

  @NotNull
  @Override
  public String getProviderPresentableName(@NotNull RemoteSdkAdditionalData data) {
    return "Docker Compose";
  }

  @Override
  public boolean accepts(@Nullable RemoteSdkAdditionalData data) {
    // Uses an identity comparison with the singleton credentials type. Null data fails the
    // instanceof check and yields false.
    return data instanceof PhpRemoteSdkAdditionalData &&
           data.getRemoteConnectionType() == DockerComposeCredentialsType.getInstance();
  }

  @Override
  public @NotNull PathMappingSettings getPathMappingSettings(@NotNull Project project,
                                                            @NotNull RemoteSdkAdditionalData data) {
    PathMappingSettings mappings = new PathMappingSettings();
    // The type is checked again here rather than relying on accepts. Data that is not PHP remote
    // data gets the empty settings.
    if (!(data instanceof PhpRemoteSdkAdditionalData)) {
      return mappings;
    }
    DockerComposeCredentialsHolder dockerCredentials = PhpDockerProcessUtil.tryGetDockerCredentials((PhpRemoteSdkAdditionalData)data);
    // Without a service name there is no service whose volumes could be read, so nothing is
    // mapped.
    if (dockerCredentials == null || StringUtil.isEmpty(dockerCredentials.getComposeServiceName())) {
      return mappings;
    }
    List<String> configurations = dockerCredentials.getComposeFilePaths();
    if (!configurations.isEmpty()) {
      // The first Compose file seeds the collector, while the full list is passed to collect, so
      // every listed file is handed over. For example, a base file plus an override file both
      // reach collect.
      DockerComposeMappingsCollector collector = new DockerComposeMappingsCollector(configurations.get(0));
      mappings.addAll(collector.collect(dockerCredentials.getComposeServiceName(), configurations));
      // This check sits inside the non-empty branch, so the scratches mapping is added only when
      // Compose files exist. With an empty file list, no mapping at all is returned.
      if (((PhpRemoteSdkAdditionalData)data).getScratchesPath() != null) {
        mappings.addMapping(ScratchFileService.getInstance().getRootPath(ScratchRootType.getInstance()),
                            ((PhpRemoteSdkAdditionalData)data).getScratchesPath());
      }
    }
    return mappings;
  }
}

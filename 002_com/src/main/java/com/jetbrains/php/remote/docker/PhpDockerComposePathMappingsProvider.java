/*
 * Derives path mappings for a PHP remote interpreter that runs through Docker Compose. The
 * provider accepts such interpreter data, reads the compose file list and service name from its
 * credentials, and hands them to a collector. The collector parses each compose file as a v1 or v2
 * bean, records each service's host-to-container volume mappings, and builds a dependency graph
 * from volumes_from and extends. It also queues extra files named by extends, then walks the graph
 * from the chosen service and merges the mappings of every service it reaches. A fresh collector
 * is built for each request because its maps and queue accumulate across parses.
 */
package com.jetbrains.php.remote.docker;

import com.intellij.docker.compose.configuration.beans.DockerComposeConfigurationParser;
import com.intellij.docker.compose.configuration.beans.common.DockerComposeConfiguration;
import com.intellij.docker.compose.configuration.beans.common.DockerComposeServiceBase;
import com.intellij.docker.compose.configuration.beans.v1.DockerComposeConfigurationV1;
import com.intellij.docker.compose.configuration.beans.v1.DockerComposeServiceV1;
import com.intellij.docker.compose.configuration.beans.v1.DockerComposeVolumesFromV1;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeConfigurationV2;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeExtendsV2;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeServiceV2;
import com.intellij.docker.compose.configuration.beans.v2.DockerComposeVolumesFromV2;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.remote.ext.PathMappingProviderEx;
import com.intellij.remote.ext.PathMappingType;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Queue;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDockerComposePathMappingsProvider extends PathMappingProviderEx {
  private static final Logger LOG = Logger.getInstance(PhpDockerComposePathMappingsProvider.class);

  /**
   * Visitor whose state is shared by every parsed file, so services defined or referenced in
   * different files end up in the same maps.
   */
  private static class DockerComposeMappingsCollector implements DockerComposeConfiguration.Visitor<Boolean> {
    /**
     * Service name to its mappings, keyed by canonical '/'-separated host path, with the container
     * path as the value.
     */
    @NotNull
    private final Map<String, PathMappingSettings> myServiceMappings;
    /**
     * Service name to the services whose mappings it inherits, taken from volumes_from and
     * extends.
     */
    @NotNull
    private final Map<String, List<String>> myDependencies;

    /**
     * Directory against which relative volume and extends paths are resolved; set from the first
     * compose file and reassigned only before each file queued by extends is parsed.
     */
    @NotNull
    private String myDockerComposeBaseDirectory;

    /**
     * Files named by extends, waiting to be parsed; created lazily and null until the first one is
     * found.
     */
    @Nullable
    private Queue<String> myAdditionalFiles;

    public DockerComposeMappingsCollector(@NotNull String dockerComposeBaseFile) {
      myServiceMappings = ContainerUtil.newHashMap();
      myDependencies = ContainerUtil.newHashMap();

      myDockerComposeBaseDirectory = PathUtil.toSystemIndependentName(PathUtil.getParentPath(dockerComposeBaseFile));
      myAdditionalFiles = null;
    }

    /**
     * The returned value is not read by parse; the work is the side effect on the collector's
     * maps.
     */
    @Override
    public Boolean visit(@NotNull DockerComposeConfigurationV1 configuration) {
      for (Map.Entry<String, DockerComposeServiceV1> entry : configuration.getServices().entrySet()) {
        String serviceName = entry.getKey();
        DockerComposeServiceV1 service = entry.getValue();
        if (service != null && StringUtil.isNotEmpty(serviceName)) {
          collectVolumes(serviceName, service);

          List<DockerComposeVolumesFromV1> volumesFrom = service.getVolumesFrom();
          if (volumesFrom != null) {
            List<String> dependencies = volumesFrom.stream()
              .filter(from -> from != null)
              .map(from -> from.getName())
              .collect(Collectors.toList());

            if (!dependencies.isEmpty()) {
              // put replaces any dependency list recorded for the same service name by an earlier
              // file.
              myDependencies.put(serviceName, dependencies);
            }
          }
        }
      }

      return true;
    }

    /**
     * Same as the v1 visit, but only volumes_from entries of type SERVICE count as dependencies,
     * and extends adds both a file to parse and a parent service.
     */
    @Override
    public Boolean visit(@NotNull DockerComposeConfigurationV2 configuration) {
      for (Map.Entry<String, DockerComposeServiceV2> entry : configuration.getServices().entrySet()) {
        String serviceName = entry.getKey();
        DockerComposeServiceV2 service = entry.getValue();
        if (service != null && StringUtil.isNotEmpty(serviceName)) {
          collectVolumes(serviceName, service);

          List<DockerComposeVolumesFromV2> volumesFrom = service.getVolumesFrom();
          if (volumesFrom != null) {
            List<String> dependencies = volumesFrom.stream()
              .filter(from -> from != null && from.getType() == DockerComposeVolumesFromV2.Type.SERVICE)
              .map(from -> from.getName())
              .collect(Collectors.toList());

            if (!dependencies.isEmpty()) {
              myDependencies.put(serviceName, dependencies);
            }
          }

          DockerComposeExtendsV2 parent = service.getExtends();
          if (parent != null) {
            String parentFile = parent.getFile();
            String parentService = parent.getService();

            if (StringUtil.isNotEmpty(parentService)) {
              if (StringUtil.isNotEmpty(parentFile)) {
                // A relative file is resolved against the current base directory, e.g. base /proj
                // and file common.yml give /proj/common.yml, which is then canonicalised before
                // queuing so duplicates are detected by collect.
                String absolute = PathUtil.toSystemDependentName(FileUtil.isAbsolutePlatformIndependent(parentFile)
                                                                 ? parentFile
                                                                 : myDockerComposeBaseDirectory + "/" + parentFile);
                addAdditionalFile(FileUtil.toCanonicalPath(absolute));
              }

              // The parent service is recorded even when no file is given, because the merged maps
              // are looked up by name regardless of which file defined it.
              if (myDependencies.containsKey(serviceName)) {
                myDependencies.get(serviceName).add(parentService);
              }
              else {
                myDependencies.put(serviceName, ContainerUtil.newSmartList(parentService));
              }
            }
          }
        }
      }

      return true;
    }

    private void addAdditionalFile(@NotNull String configurationFile) {
      if (myAdditionalFiles == null) {
        // The capacity of 5 is only an initial size; the queue grows as needed.
        myAdditionalFiles = new Queue<>(5);
      }

      myAdditionalFiles.addLast(configurationFile);
    }

    /**
     * Only entries that split into exactly two parts on ':' are considered, e.g. "./src:/var/www"
     * with base /proj becomes /proj/./src, canonicalised to /proj/src, mapped to /var/www;
     * "./src:/var/www:ro" splits into three parts and is skipped.
     */
    private void collectVolumes(@NotNull String serviceName, @NotNull DockerComposeServiceBase service) {
      List<String> volumes = service.getVolumes();
      if (volumes != null && !volumes.isEmpty()) {
        // Reusing the existing settings lets a service defined in several files accumulate
        // mappings instead of losing earlier ones.
        PathMappingSettings mappings = myServiceMappings.containsKey(serviceName)
                                         ? myServiceMappings.get(serviceName)
                                         : new PathMappingSettings();

        for (String volume : volumes) {
          List<String> split = StringUtil.split(volume, ":");
          if (split.size() == 2) {
            // only host paths (absolute or relative to the compose file) are mapped, named volumes are skipped
            boolean isAbsolutePath = FileUtil.isAbsolutePlatformIndependent(split.get(0));
            if (isAbsolutePath || StringUtil.startsWith(split.get(0), ".")) {
              String unifiedLocal = PathUtil.toSystemIndependentName(split.get(0));
              String absolute = isAbsolutePath
                                ? unifiedLocal
                                : myDockerComposeBaseDirectory + "/" + unifiedLocal;
              mappings.addMapping(FileUtil.toCanonicalPath(absolute, '/'), split.get(1));
            }
          }
        }

        // Services whose volumes yielded no mapping are left out of the map, so the walk in
        // collect simply skips them.
        if (!mappings.isEmpty()) {
          myServiceMappings.put(serviceName, mappings);
        }
      }
    }

    /**
     * Parses the given files once each (deduplicated by exact path string), then drains the
     * extends queue, which may grow while it is drained, switching the base directory per file so
     * nested relative paths resolve correctly.
     */
    @NotNull
    public PathMappingSettings collect(@NotNull String serviceName, @NotNull List<String> configurationFiles) {
      Set<String> visitedFiles = ContainerUtil.newHashSet();

      for (String dockerComposeFile : configurationFiles) {
        if (!visitedFiles.contains(dockerComposeFile)) {
          visitedFiles.add(dockerComposeFile);

          parse(dockerComposeFile);
        }
      }

      // The visitedFiles check stops extends chains that point back to an already parsed file from
      // looping forever.
      while (myAdditionalFiles != null && !myAdditionalFiles.isEmpty()) {
        String configFile = myAdditionalFiles.pullFirst();
        if (!visitedFiles.contains(configFile)) {
          visitedFiles.add(configFile);

          myDockerComposeBaseDirectory = PathUtil.toSystemIndependentName(PathUtil.getParentPath(configFile));
          parse(configFile);
        }
      }

      PathMappingSettings result = new PathMappingSettings();

      Set<String> visited = ContainerUtil.newHashSet();

      // walk the service and everything it depends on, merging their mappings
      Queue<String> toVisit = new Queue<>(myServiceMappings.size() / 2);
      toVisit.addLast(serviceName);

      while (!toVisit.isEmpty()) {
        String next = toVisit.pullFirst();
        // Skipping visited services prevents cycles such as a extends b and b extends a from
        // looping, and avoids merging one service twice.
        if (visited.contains(next)) {
          continue;
        }

        visited.add(next);

        if (myServiceMappings.containsKey(next)) {
          // The service's own mappings come first, then those of its dependencies in queue order,
          // e.g. web with volumes_from data yields web's mappings followed by data's.
          result.addAll(myServiceMappings.get(next));
        }

        if (myDependencies.containsKey(next)) {
          for (String dependency : myDependencies.get(next)) {
            toVisit.addLast(dependency);
          }
        }
      }

      return result;
    }

    /**
     * The parser builds a configuration bean and accept dispatches to the visit overload for its
     * version.
     */
    private void parse(@NotNull String configFile) {
      try {
        DockerComposeConfigurationParser
          .newInstance()
          .parseBean(configFile, ApplicationManager.getApplication().isWriteAccessAllowed())
          .accept(this);
      }
      catch (IOException e) {
        // A file that cannot be read adds nothing, and the remaining files are still parsed; the
        // warning is suppressed in unit-test mode.
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
          LOG.warn("Cannot read docker-compose file: " + configFile, e);
        }
      }
    }
  }

  @NotNull private static final
  PathMappingType DOCKER_COMPOSE = new PathMappingType(AllIcons.Ide.Readonly, "From docker-compose.yml:");

  @NotNull
  @Override
  public PathMappingType getMappingType() {
    return DOCKER_COMPOSE;
  }

  @NotNull
  @Override
  public String getProviderPresentableName(@NotNull RemoteSdkAdditionalData data) {
    return "Docker Compose";
  }

  @Override
  public boolean accepts(@Nullable RemoteSdkAdditionalData data) {
    // Only PHP remote interpreter data using the Docker Compose connection type is handled by this
    // provider.
    return data instanceof PhpRemoteSdkAdditionalData && data.getRemoteConnectionType() == DockerComposeCredentialsType.getInstance();
  }

  @NotNull
  @Override
  public PathMappingSettings getPathMappingSettings(@NotNull Project project, @NotNull RemoteSdkAdditionalData data) {
    PathMappingSettings mappings = new PathMappingSettings();

    if (!(data instanceof PhpRemoteSdkAdditionalData)) {
      return mappings;
    }

    DockerComposeCredentialsHolder docker = PhpDockerProcessUtil.tryGetDockerCredentials((PhpRemoteSdkAdditionalData)data);
    if (docker != null && !StringUtil.isEmpty(docker.getComposeServiceName())) {
      List<String> configurations = docker.getComposeFilePaths();
      if (!configurations.isEmpty()) {
        // The first compose file's directory becomes the base for relative paths in every listed
        // file.
        DockerComposeMappingsCollector collector = new DockerComposeMappingsCollector(configurations.get(0));

        mappings.addAll(collector.collect(docker.getComposeServiceName(), configurations));
      }
    }

    return mappings;
  }
}

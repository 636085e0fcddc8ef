// Stand-in for the host's PublishConfig: the deployment options of a project; it holds no path mappings.
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PublishConfig {
  private static final Map<Project, PublishConfig> ourInstances = new WeakHashMap<>();

  public static @NotNull PublishConfig getInstance(@NotNull Project project) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(project, p -> new PublishConfig());
    }
  }

  public void notifyServersPatched(@NotNull Map<WebServerConfig, WebServerConfig> patchedServers, @NotNull List<WebServerConfig> servers) {
  }

  /** No server is marked the default in the stand-in. */
  public @org.jetbrains.annotations.Nullable WebServerConfig findDefaultServer() {
    return null;
  }

  /** The stand-in holds no path mappings, so no mapping is found. */
  public @NotNull com.intellij.openapi.util.Pair<DeploymentPathMapping, WebServerConfig> getNearestMappingForLocal(String localPath, boolean strict,
      boolean needsTransfer, boolean checkWeb, WebServerConfig server) {
    return com.intellij.openapi.util.Pair.create(null, server);
  }

  public static boolean isRemotePathExcluded(WebServerConfig.RemotePath path, WebServerConfig server, PublishConfig config) {
    return false;
  }


  public PublishConfig() {
  }

  /** A config of one's own, not the project's; the verifier is the licensed edition's token, checked first. */
  public PublishConfig(@org.jetbrains.annotations.Nullable Project project, com.intellij.ultimate.UltimateVerifier verifier) {
    com.intellij.ultimate.PluginVerifier.verifyUltimatePlugin(verifier);
  }

  public void setOverwriteAll(boolean overwriteAll) {
  }

  public void setStopOnFirstError(boolean stopOnFirstError) {
  }

  public void setFilePermissions(int filePermissions) {
  }

  /** The servers whose mappings hold all the paths; only the default one when asked, and the stand-in has no default. */
  public @NotNull java.util.Collection<WebServerConfig> findSuitableServers(java.util.List<String> localPaths, boolean checkWeb, boolean checkDeploy,
                                                                           boolean onlyDefault) {
    if (onlyDefault) return java.util.List.of();
    return WebServersConfigManager.getInstance().getServers().stream()
      .filter(server -> localPaths.stream().allMatch(path -> getNearestMappingForLocal(path, false, checkDeploy, checkWeb, server).getFirst() != null))
      .toList();
  }
}

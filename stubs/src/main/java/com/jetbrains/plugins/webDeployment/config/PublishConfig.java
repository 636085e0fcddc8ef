// Stand-in for the host's PublishConfig: keeps the last renaming of servers it was told of.
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PublishConfig {
  private static final Map<Project, PublishConfig> ourInstances = new WeakHashMap<>();
  private Map<WebServerConfig, WebServerConfig> myLastPatchedServers = Map.of();

  public static @NotNull PublishConfig getInstance(@NotNull Project project) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(project, p -> new PublishConfig());
    }
  }

  public void notifyServersPatched(@NotNull Map<WebServerConfig, WebServerConfig> patchedServers, @NotNull List<WebServerConfig> servers) {
    myLastPatchedServers = Map.copyOf(patchedServers);
  }

  /** No deployment server is configured in the stand-in. */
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

  private boolean myOverwriteAll;
  private boolean myStopOnFirstError;
  private int myFilePermissions = -1;

  public PublishConfig() {
  }

  /** A config of one's own, not the project's; the verifier is the licensed edition's token. */
  public PublishConfig(@org.jetbrains.annotations.Nullable Project project, com.intellij.ultimate.UltimateVerifier verifier) {
  }

  public void setOverwriteAll(boolean overwriteAll) {
    myOverwriteAll = overwriteAll;
  }

  public void setStopOnFirstError(boolean stopOnFirstError) {
    myStopOnFirstError = stopOnFirstError;
  }

  public void setFilePermissions(int filePermissions) {
    myFilePermissions = filePermissions;
  }

  /** The servers whose mappings cover all the paths; the stand-in holds no mappings, so none. */
  public @NotNull java.util.Collection<WebServerConfig> findSuitableServers(java.util.List<String> localPaths, boolean checkWeb, boolean checkDeploy,
                                                                           boolean onlyDefault) {
    return java.util.List.of();
  }
}

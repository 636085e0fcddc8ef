package com.jetbrains.php.remote.docker;

import com.intellij.docker.remote.DockerContainerSettings;
import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The container settings of each Docker interpreter of a project, by interpreter id; an
 * interpreter without settings gets empty ones, kept for later calls.
 */
public class PhpDockerContainerSettingsManager {
  /**
   * ConcurrentHashMap makes computeIfAbsent atomic, so each id gets exactly one settings object.
   */
  private final Map<String, DockerContainerSettings> mySettings = new ConcurrentHashMap<>();

  @NotNull
  public static PhpDockerContainerSettingsManager getInstance(@NotNull Project project) {
    return project.getService(PhpDockerContainerSettingsManager.class);
  }

  @NotNull
  public DockerContainerSettings getSettings(@Nullable String interpreterId) {
    // A null id becomes the key "null", so every null caller shares one entry.
    return mySettings.computeIfAbsent(String.valueOf(interpreterId), id -> new DockerContainerSettings());
  }
}

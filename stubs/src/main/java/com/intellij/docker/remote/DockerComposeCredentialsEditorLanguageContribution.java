// Stand-in for the host's DockerComposeCredentialsEditorLanguageContribution: what a language adds to the compose credentials form.
package com.intellij.docker.remote;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

public abstract class DockerComposeCredentialsEditorLanguageContribution<T> {
  public abstract @NotNull DockerComposeConfigurationInfo getDockerComposeConfigurationInfo(@NotNull List<String> configurationFiles) throws IOException;

  public abstract @NotNull T getLanguageContribution();

  public static class DockerComposeConfigurationInfo {
    private final Set<String> myServices;

    public DockerComposeConfigurationInfo(@NotNull List<Path> files, @NotNull Set<String> services) {
      myServices = services;
    }

    public @NotNull Set<String> getServices() {
      return myServices;
    }
  }
}

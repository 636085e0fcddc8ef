// Stand-in for the host's RemoteDockerRuntime: one Docker connection; nothing runs here, so no containers are found.
package com.intellij.docker.remoteRunRuntime;

import com.intellij.docker.DockerCloudConfiguration;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteDockerRuntime {
  private final DockerCloudConfiguration myAccount;

  public RemoteDockerRuntime(@NotNull DockerCloudConfiguration account) {
    myAccount = account;
  }

  public @NotNull DockerCloudConfiguration getAccount() {
    return myAccount;
  }

  public @Nullable RemoteDockerApplicationRuntime findContainerByName(@NotNull String name) {
    return null;
  }
}

// Stand-in for the host's RemoteSdkAdditionalData.
package com.intellij.remote;

import org.jetbrains.annotations.NotNull;

public interface RemoteSdkAdditionalData {
  @NotNull RemoteConnectionCredentialsWrapper connectionCredentials();

  default CredentialsType<?> getRemoteConnectionType() {
    return connectionCredentials().getRemoteConnectionType();
  }
}

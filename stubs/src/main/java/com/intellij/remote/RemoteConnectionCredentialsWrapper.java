// Stand-in for the host's RemoteConnectionCredentialsWrapper: the credentials of one connection kind.
package com.intellij.remote;

public class RemoteConnectionCredentialsWrapper {
  private CredentialsType<?> myType;
  private Object myCredentials;

  public <T> void set(CredentialsType<T> type, T credentials) {
    myType = type;
    myCredentials = credentials;
  }

  public CredentialsType<?> getRemoteConnectionType() {
    return myType;
  }

  public Object getCredentials() {
    return myCredentials;
  }
}

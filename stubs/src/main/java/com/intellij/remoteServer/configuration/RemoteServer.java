// Stand-in for the host's RemoteServer: a named connection and its settings.
package com.intellij.remoteServer.configuration;

public interface RemoteServer<C> {
  String getName();

  C getConfiguration();
}

// Stand-in for the host's WebServerConfigsChangedListener.
package com.jetbrains.plugins.webDeployment;

@FunctionalInterface
public interface WebServerConfigsChangedListener {
  void webServerConfigsChanged();
}

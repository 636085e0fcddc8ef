// Stand-in for the host's ActionRemoteBehavior: where an action runs in remote development.
package com.intellij.openapi.actionSystem.remoting;

public enum ActionRemoteBehavior {
  FrontendOnly, FrontendThenBackend, BackendOnly, Duplicated, Disabled
}

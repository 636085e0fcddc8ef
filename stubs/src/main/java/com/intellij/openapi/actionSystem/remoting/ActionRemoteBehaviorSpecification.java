// Stand-in for the host's ActionRemoteBehaviorSpecification.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionRemoteBehaviorSpecification {
  interface Frontend extends ActionRemoteBehaviorSpecification {
  }
}

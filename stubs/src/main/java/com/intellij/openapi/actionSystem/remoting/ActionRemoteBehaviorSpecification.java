// Stand-in for the host's ActionRemoteBehaviorSpecification.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionRemoteBehaviorSpecification {
  /** Where the action runs; the stand-in's actions say nothing else. */
  default ActionRemoteBehavior getBehavior() {
    return null;
  }

  /**
   * Also null here; the host's Frontend answers FrontendOnly.
   */
  interface Frontend extends ActionRemoteBehaviorSpecification {
  }
}

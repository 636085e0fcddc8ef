// Stand-in for the host's ActionWithMergeId: an action the frontend merges with a backend one by id.
package com.intellij.openapi.actionSystem.remoting;

public interface ActionWithMergeId {
  String getMergeId();
}

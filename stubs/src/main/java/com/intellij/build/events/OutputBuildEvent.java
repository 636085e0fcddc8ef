// Stand-in for the host's OutputBuildEvent: output text of a build.
package com.intellij.build.events;

public interface OutputBuildEvent extends BuildEvent {
  boolean isStdOut();
}

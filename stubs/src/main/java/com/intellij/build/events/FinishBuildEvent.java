// Stand-in for the host's FinishBuildEvent: a build ends.
package com.intellij.build.events;

public interface FinishBuildEvent extends FinishEvent {
}

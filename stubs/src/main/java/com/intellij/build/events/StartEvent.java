// Stand-in for the host's StartEvent: a build step starts.
package com.intellij.build.events;

public interface StartEvent extends BuildEvent {
}

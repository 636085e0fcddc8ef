// Stand-in for the host's EventResult: how a build step ended.
package com.intellij.build.events;

public interface EventResult {
}

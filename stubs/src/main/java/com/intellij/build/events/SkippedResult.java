// Stand-in for the host's SkippedResult: a kind of build step result.
package com.intellij.build.events;

public interface SkippedResult extends EventResult {
}

// Stand-in for the host's FailureResult: a kind of build step result.
package com.intellij.build.events;

public interface FailureResult extends EventResult {
}

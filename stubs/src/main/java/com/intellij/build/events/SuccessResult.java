// Stand-in for the host's SuccessResult: a kind of build step result.
package com.intellij.build.events;

public interface SuccessResult extends EventResult {
}

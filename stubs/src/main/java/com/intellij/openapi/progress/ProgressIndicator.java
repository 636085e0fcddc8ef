// Stand-in for the host's ProgressIndicator: the progress of a long task.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
}

package com.jetbrains.php.run;

import com.intellij.execution.configurations.RunProfile;

/**
 * A PHP run configuration whose process is started off the UI thread, by PhpAsyncProgramRunner.
 */
public interface PhpAsyncRunConfiguration extends RunProfile {
}

// Stand-in for the host's ComposerExecution.
package com.jetbrains.php.composer.execution;

public abstract class ComposerExecution {
}

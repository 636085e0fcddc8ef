// Stand-in for the host's ProcessAdapter.
package com.intellij.execution.process;

public abstract class ProcessAdapter implements ProcessListener {
}

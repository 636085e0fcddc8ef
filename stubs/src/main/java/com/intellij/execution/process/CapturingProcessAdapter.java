// Stand-in for the host's CapturingProcessAdapter.
package com.intellij.execution.process;

public class CapturingProcessAdapter implements ProcessListener {
  public CapturingProcessAdapter() {
    this(new ProcessOutput("", "", 0));
  }

  /**
   * Ignores the output here; the host's adapter collects the process text into it.
   */
  public CapturingProcessAdapter(ProcessOutput output) {
  }
}

// Stand-in for the host's ProcessEvent.
package com.intellij.execution.process;

public class ProcessEvent {
  private final String myText;
  private final int myExitCode;

  public ProcessEvent(ProcessHandler source, String text) {
    this(source, text, 0);
  }

  /**
   * The source handler is not kept, unlike the host's event.
   */
  public ProcessEvent(ProcessHandler source, String text, int exitCode) {
    myText = text;
    myExitCode = exitCode;
  }

  public String getText() {
    return myText;
  }

  public int getExitCode() {
    return myExitCode;
  }
}

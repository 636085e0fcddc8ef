// Stand-in for the host's ProcessEvent.
package com.intellij.execution.process;

public class ProcessEvent {
  private final ProcessHandler mySource;
  private final int myExitCode;
  private final String myText;

  public ProcessEvent(ProcessHandler source, int exitCode, String text) {
    mySource = source;
    myExitCode = exitCode;
    myText = text;
  }

  public ProcessHandler getProcessHandler() {
    return mySource;
  }

  public int getExitCode() {
    return myExitCode;
  }

  public String getText() {
    return myText;
  }
}

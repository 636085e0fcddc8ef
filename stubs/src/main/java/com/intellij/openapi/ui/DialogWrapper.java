// Stand-in for the host's DialogWrapper: keeps its exit code.
package com.intellij.openapi.ui;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private int myExitCode = CANCEL_EXIT_CODE;

  public int getExitCode() {
    return myExitCode;
  }

  public void close(int exitCode) {
    myExitCode = exitCode;
  }
}

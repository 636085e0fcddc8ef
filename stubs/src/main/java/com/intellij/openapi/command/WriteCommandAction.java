// Stand-in for the host's WriteCommandAction (the old form with a Result): a body run at once as one write command.
package com.intellij.openapi.command;

import com.intellij.openapi.application.Result;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public abstract class WriteCommandAction<T> {
  /**
   * Project and name are ignored.
   */
  protected WriteCommandAction(Project project, String commandName) {
  }

  protected abstract void run(@NotNull Result<T> result) throws Throwable;

  public Result<T> execute() {
    Result<T> result = new Result<>();
    try {
      run(result);
    }
    catch (RuntimeException | Error e) {
      throw e;
    }
    catch (Throwable t) {
      throw new RuntimeException(t);
    }
    return result;
  }
}

// Stand-in for the host's NonBlockingReadAction.
package com.intellij.openapi.application;

import java.util.concurrent.Callable;

public class NonBlockingReadAction<T> {
  private final Callable<T> myTask;

  NonBlockingReadAction(Callable<T> task) {
    myTask = task;
  }

  public T executeSynchronously() {
    try {
      return myTask.call();
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}

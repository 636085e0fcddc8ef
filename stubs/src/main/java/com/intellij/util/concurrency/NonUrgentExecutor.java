// Stand-in for the host's NonUrgentExecutor: tasks run on the common pool.
package com.intellij.util.concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class NonUrgentExecutor implements Executor {
  private static final NonUrgentExecutor ourInstance = new NonUrgentExecutor();

  public static NonUrgentExecutor getInstance() {
    return ourInstance;
  }

  @Override
  public void execute(Runnable command) {
    ForkJoinPool.commonPool().execute(command);
  }
}

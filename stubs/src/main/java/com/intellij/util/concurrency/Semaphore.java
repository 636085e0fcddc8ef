// Stand-in for the host's Semaphore: counts down and up; waiters wake when it reaches zero.
package com.intellij.util.concurrency;

public class Semaphore {
  private int myCount;

  public synchronized void down() {
    myCount++;
  }

  public synchronized void up() {
    if (myCount > 0) myCount--;
    notifyAll();
  }

  /** True once the count is zero, false when the time runs out first. */
  public synchronized boolean waitFor(long timeoutInMilliseconds) {
    long end = System.currentTimeMillis() + timeoutInMilliseconds;
    while (myCount > 0) {
      long left = end - System.currentTimeMillis();
      if (left <= 0) return false;
      try {
        wait(left);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return true;
  }
}

// Stand-in for the host's CollectUsagesException.
package com.intellij.internal.statistic;

public class CollectUsagesException extends Exception {
  public CollectUsagesException(String message) {
    super(message);
  }
}

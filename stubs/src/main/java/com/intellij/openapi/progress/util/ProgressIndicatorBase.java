// Stand-in for the host's ProgressIndicatorBase: a progress that can be canceled.
package com.intellij.openapi.progress.util;

import com.intellij.openapi.progress.ProgressIndicator;

public class ProgressIndicatorBase implements ProgressIndicator {
  private volatile boolean myIndeterminate;

  /**
   * Never canceled, unlike the host's.
   */
  public boolean isCanceled() {
    return false;
  }

  public void setIndeterminate(boolean indeterminate) {
    myIndeterminate = indeterminate;
  }

  public boolean isIndeterminate() {
    return myIndeterminate;
  }
}

// Stand-in for the host's ApplicationManagerEx.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationManager;

public final class ApplicationManagerEx {
  public static ApplicationEx getApplicationEx() {
    return (ApplicationEx)ApplicationManager.getApplication();
  }
}

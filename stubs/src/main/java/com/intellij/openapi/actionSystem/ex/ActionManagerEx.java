// Stand-in for the host's ActionManagerEx: performs an action, with no listeners to call around it.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.AnActionResult;

public class ActionManagerEx extends ActionManager {
  private static final ActionManagerEx ourInstance = new ActionManagerEx();

  public static ActionManagerEx getInstanceEx() {
    return ourInstance;
  }

  /**
   * Always PERFORMED; action and event go unused.
   */
  public AnActionResult performWithActionCallbacks(AnAction action, AnActionEvent event, Runnable runnable) {
    runnable.run();
    return AnActionResult.PERFORMED;
  }
}

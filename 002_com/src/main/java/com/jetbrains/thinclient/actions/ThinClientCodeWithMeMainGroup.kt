/*
 * Defines an action group that is visible and enabled only in the classic UI and hidden when the
 * new UI is active. It runs its update on the background thread.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.ui.ExperimentalUI

class ThinClientCodeWithMeMainGroup : DefaultActionGroup(), ActionRemoteBehaviorSpecification.Frontend {
  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.BGT
  }

  override fun update(e: AnActionEvent) {
    val presentation = e.getPresentation()
    val newUI = ExperimentalUI.isNewUI()
    presentation.setEnabledAndVisible(!newUI)
  }
}

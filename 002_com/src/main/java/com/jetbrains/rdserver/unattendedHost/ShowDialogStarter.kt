package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ModernApplicationStarter

/**
 * Shows a dialog of the IDE from the command line: `<id> <dialog>`; the dialog is named by the first argument after the id.
 */
internal class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    // args[0] is this starter's command id, so the dialog is at index 1. With no such argument,
    // null goes to the handler.
    val result = DialogCommandHandler(args.getOrNull(1), this).run()
    result.message?.let { println(it) }
  }

  /** Runs the registered action [actionId], which opens its dialog. */
  fun invokeAction(actionId: String) {
    // An unknown action id throws rather than silently opening nothing.
    val action = ActionManager.getInstance().getAction(actionId) ?: throw IllegalArgumentException("No action $actionId")
    // The event gets a copy of the template presentation, so changes the action makes to it stay
    // off the registered action.
    action.actionPerformed(AnActionEvent(action.templatePresentation.clone()))
  }
}

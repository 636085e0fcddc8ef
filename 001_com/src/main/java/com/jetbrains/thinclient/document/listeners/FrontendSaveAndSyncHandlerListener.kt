package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener

/** Asks the backend to refresh and to save its settings when the client does. */
class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  /**
   * Fully qualified so the call reaches the package-level function, not this override again.
   */
  override fun beforeRefresh() = com.jetbrains.thinclient.document.listeners.beforeRefresh()

  override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) =
    com.jetbrains.thinclient.document.listeners.beforeSave(task, forceExecuteImmediately)
}

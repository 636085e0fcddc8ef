package com.jetbrains.thinclient.projectView.dnd

import java.awt.datatransfer.Transferable

/** What is dragged onto the project view: items of the pane itself, or files from the client's file system. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val ids: List<Int>) : ThinClientDndAttachedObject()

  /**
   * The transferable may be null, so users of it must check.
   */
  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}

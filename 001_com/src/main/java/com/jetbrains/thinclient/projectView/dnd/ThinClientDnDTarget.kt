/*
 * Turns drops onto thin-client project view nodes into backend drag-and-drop requests. getSource
 * accepts either an object that is already a ThinClientDndAttachedObject or a native drop event
 * whose data offers a Java file list, which it wraps as LocalFiles. getTarget takes the last node
 * of the tree path. execute then sends the backend either the dragged item ids or the remote
 * addresses of the local files, together with the target node id, action type and order type.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? =
    path.lastPathComponent as? ThinClientProjectViewNode

  /**
   * Falls back to Default when the node has no descriptor or the descriptor gives no target type.
   */
  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType =
    target.descriptor?.dndTargetType ?: RdDndTargetType.Default

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // A target node without an id cannot be named in the backend request, so the drop does
    // nothing.
    val id = target.id ?: return
    // Only these two source kinds are handled; any other subtype does nothing.
    if (source is ThinClientDndAttachedObject.ProjectViewItems) {
      scheduleRunDndActionOnBackend(DndItemsInsideSelf(source.ids, id, actionType, orderType), pane)
    }
    else if (source is ThinClientDndAttachedObject.LocalFiles) {
      val transferable = source.filesTransferable
      val flavor = DataFlavor.javaFileListFlavor
      // Unreadable transfer data is treated as "nothing to drop"
      val files = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
        try {
          transferable.getTransferData(flavor) as? List<File>
        }
        catch (e: UnsupportedFlavorException) {
          null
        }
        catch (e: IOException) {
          null
        }
      }
      else null
      if (files == null) return

      // Each file's absolute client path becomes a remote address; an empty file list ends the
      // drop with no backend request.
      val addresses = files.map { file -> toRemoteFileAddress(file.absolutePath) }
        .takeIf { it.isNotEmpty() } ?: return
      scheduleRunDndActionOnBackend(DndFileFromClientFsToBackend(addresses, id, actionType, orderType), pane)
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    if (obj is ThinClientDndAttachedObject) return obj
    // Native events whose data lacks the Java file list flavor yield null.
    if (obj !is DnDNativeTarget.EventInfo) return null
    return if (isFileFromLocalFileSystem(obj)) ThinClientDndAttachedObject.LocalFiles(obj.transferable) else null
  }

  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean =
    eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
}

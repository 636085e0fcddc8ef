// Stand-in for the host's BackendProjectViewPaneBinding: a project view pane shown to a client, bound to the client's pane model;
// the client's selections and drops are run on the pane's items, whose paths name their files.
package com.jetbrains.rdserver.projectView

import com.intellij.openapi.util.io.FileUtil
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.codeWithMe.model.RdProjectViewDndDone
import com.jetbrains.codeWithMe.model.RdProjectViewDndRefused
import com.jetbrains.codeWithMe.model.RdProjectViewModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdFileId
import java.nio.file.Files
import java.nio.file.Path

open class BackendProjectViewPaneBinding(val model: RdProjectViewModel) {
  /** The id of the item the client's pane shows selected. */
  @Volatile
  var selectedId: Int? = null
    private set

  /** Answers the client's requests of [model]. */
  fun bindWithModel() {
    model.select.set { BackendProjectViewPaneSelect(this, it)() }
    model.selectFromFrontend.set { BackendProjectViewPaneSelectFromFrontend(this, it)() }
    model.dragAndDrop.set { BackendProjectViewPaneDragAndDrop(this, it)() }
  }

  open suspend fun selectSuspending(id: Int?) {
    selectedId = id
  }

  /** Selects the item of the file at [path]; a file the client names by id only is not among the items here. */
  open suspend fun selectFromFrontend(fileId: RdFileId?, path: String?, requestFocus: Boolean) {
    selectSuspending(model.items.entries.firstOrNull { path != null && it.value.descriptor.path == path }?.key)
  }

  /** Copies or moves the dropped items' files into the target item's folder; files from the client's disk are not here to take. */
  open suspend fun dragAndDropSuspending(request: AbstractRdProjectViewDndAction): AbstractRdProjectViewDndResult {
    if (request !is DndItemsInsideSelf) return RdProjectViewDndRefused("The client's files are not on this machine")
    val target = model.items[request.targetId]?.descriptor?.path?.let { Path.of(it) }
    if (target == null || !Files.isDirectory(target)) return RdProjectViewDndRefused("The target is no folder")
    for (path in request.ids.mapNotNull { model.items[it]?.descriptor?.path }.map { Path.of(it) }) {
      val to = target.resolve(path.fileName)
      when {
        request.actionType == RdDndActionType.Move -> Files.move(path, to)
        Files.isDirectory(path) -> FileUtil.copyDir(path.toFile(), to.toFile())
        else -> Files.copy(path, to)
      }
    }
    return RdProjectViewDndDone()
  }
}

/*
 * Binds a project view pane binding to a model holding a file and a folder, then drives it as a
 * client would. It selects by id, selects by path, and drags the file onto the folder as a copy,
 * after which the folder holds a copy with the same text.
 */
package com.jetbrains.rdserver.projectView

import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.codeWithMe.model.RdProjectViewDndDone
import com.jetbrains.codeWithMe.model.RdProjectViewItem
import com.jetbrains.codeWithMe.model.RdProjectViewItemDescriptor
import com.jetbrains.codeWithMe.model.RdProjectViewModel
import com.jetbrains.codeWithMe.model.RdProjectViewSelectByPath
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendProjectViewPaneBindingTest {
  /**
   * Wraps a path in an item descriptor; the path string is what the select-by-path call below
   * matches.
   */
  private fun item(path: Path) =
    RdProjectViewItem(RdProjectViewItemDescriptor(emptyList(), null, null, null, path.toString(), true, true, false, false))

  @Test
  fun aClientsSelectionsAndDropsRunOnThePane(@TempDir dir: Path) = runBlocking {
    val file = Files.writeString(dir.resolve("a.txt"), "text")
    val sub = Files.createDirectories(dir.resolve("sub"))
    val model = RdProjectViewModel("ProjectPane", "Project", 0, null, "ProjectViewPopupMenu", true)
    // Ids 1 and 2 are the keys that the selection and drop calls below refer to.
    model.items[1] = item(file)
    model.items[2] = item(sub)
    val binding = BackendProjectViewPaneBinding(model).apply { bindWithModel() }

    model.select.startSuspending(2)
    assertEquals(2, binding.selectedId)
    model.selectFromFrontend.startSuspending(RdProjectViewSelectByPath(file.toString(), true))
    assertEquals(1, binding.selectedId)
    // Drops id 1 inside id 2 as a copy; the answer must be the done case.
    assertTrue(model.dragAndDrop.startSuspending(DndItemsInsideSelf(listOf(1), 2, RdDndActionType.Copy, RdDndOrderType.Inside)) is RdProjectViewDndDone)
    assertEquals("text", Files.readString(sub.resolve("a.txt")))
  }
}

/*
 * Covers two helpers of the backend diff manager. One builds the tab name from a title. The other
 * makes a navigatable from a remote diff editor, following the client's chain index and viewer
 * state.
 */
package com.jetbrains.rdserver.vcs

import com.intellij.diff.chains.SimpleDiffRequestChain
import com.intellij.diff.editor.ChainDiffVirtualFile
import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.rd.ide.model.diffViewer.DiffChainModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendServerDiffManagerTest {
  @Test
  fun tabNames() {
    assertEquals("Short name", getDiffEditorTabName("Short name"))
    // A title over the length limit is expected to be cut back to its first word here.
    assertEquals("Fix", getDiffEditorTabName("Fix the parser for very long commit messages"))
    val long = "a".repeat(40)
    // With no space to cut at, the 40 letters become 29 plus an ellipsis, 30 characters in all.
    assertEquals("a".repeat(29) + "\u2026", getDiffEditorTabName(long))
    // A leading space is not taken as a cut point; the result is still 30 characters long.
    assertEquals(30, getDiffEditorTabName(" " + long).length)
  }

  @Test
  fun remoteEditorNavigatesToTheClientsChainPosition() {
    val project = ProjectImpl("p", null)
    val file = ChainDiffVirtualFile(SimpleDiffRequestChain.fromProducers(emptyList()), "diff")
    val chain = DiffChainModel()
    val editor = DiffRequestRemoteEditor(DiffRequestRemoteHandler(chain))
    // No navigatable is made before the client sets an index or a viewer.
    assertNull(createDiffNavigatable(project, file, editor))
    chain.index.set(2)
    val viewer = OneSideDiffViewerModel().also { it.state.set(OneSideState(5)) }
    chain.viewer.set(viewer)
    // Index 2 from the chain and caret offset 5 from the one-side viewer state carry over to the
    // navigatable.
    val navigatable = createDiffNavigatable(project, file, editor) as BackendDiffFileEditorNavigatable
    assertEquals(2, navigatable.index)
    assertEquals(5, (navigatable.state as OneSideState).caretOffset)
  }
}

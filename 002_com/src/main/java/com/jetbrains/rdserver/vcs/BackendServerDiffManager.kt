/*
 * Builds navigation targets for diff editors so a diff tab can be reopened at the same change and
 * caret, and maps diff virtual files to request chains and tab titles. createDiffNavigatable
 * handles two editor kinds: a remote editor whose state comes from a synced chain model, and a
 * local editor backed by a change-view processor. Both paths end in a
 * BackendDiffFileEditorNavigatable holding the change index and an optional caret state.
 */
package com.jetbrains.rdserver.vcs

import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.chains.SimpleDiffRequestChain
import com.intellij.diff.editor.ChainDiffVirtualFile
import com.intellij.diff.editor.DiffEditorViewerFileEditor
import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.diff.editor.DiffVirtualFileWithProducers
import com.intellij.diff.editor.SimpleDiffVirtualFile
import com.intellij.diff.tools.util.side.OnesideTextDiffViewer
import com.intellij.diff.tools.util.side.TwosideTextDiffViewer
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorNavigatable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vcs.changes.ChainBackedDiffPreviewProvider
import com.intellij.openapi.vcs.changes.ChangeViewDiffRequestProcessor
import com.intellij.openapi.vcs.changes.PreviewDiffVirtualFile
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.diffViewer.OneSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.OneSideState
import com.jetbrains.rd.ide.model.diffViewer.TwoSideDiffViewerModel
import com.jetbrains.rd.ide.model.diffViewer.TwoSideState

fun createDiffNavigatable(project: Project, file: DiffViewerVirtualFile, editor: FileEditor): FileEditorNavigatable? {
  return when (editor) {
    is DiffRequestRemoteEditor -> {
      // Any missing piece (handler, chain model, index or viewer) gives null, so no navigatable is
      // made from partial data.
      val handler = editor.handler ?: return null
      val context = handler.chainModel ?: return null

      val index = context.index.valueOrNull ?: return null
      // A viewer model of another type still yields a navigatable, only with a null state, so
      // navigation lands on the change without restoring the caret.
      val state = when (val model = context.viewer.valueOrNull ?: return null) {
        is OneSideDiffViewerModel -> model.state.valueOrNull
        is TwoSideDiffViewerModel -> model.state.valueOrNull
        else -> null
      }

      BackendDiffFileEditorNavigatable(project, file, index, state)
    }
    is DiffEditorViewerFileEditor -> {
      val processor = editor.editorViewer as? ChangeViewDiffRequestProcessor ?: return null

      // indexOf gives -1 when the current change is not among the iterated changes, and that -1 is
      // passed on unchanged.
      val index = processor.iterateAllChanges().indexOf(processor.currentChange)
      val state = when (val activeViewer = processor.activeViewer ?: return null) {
        is OnesideTextDiffViewer -> OneSideState(activeViewer.editor.caretModel.offset)
        is TwosideTextDiffViewer -> TwoSideState(activeViewer.currentSide.index, activeViewer.currentEditor.caretModel.offset)
        else -> null
      }

      BackendDiffFileEditorNavigatable(project, file, index, state)
    }
    else -> null
  }
}

private fun canExtractRequestChain(file: VirtualFile): Boolean {
  return file is SimpleDiffVirtualFile || file is ChainDiffVirtualFile || file is PreviewDiffVirtualFile
}

/**
 * Each supported file kind yields its chain differently: wrapping a single request, reusing a
 * stored chain, building one from producers, or asking a chain-backed preview provider.
 */
private fun extractRequestChain(file: VirtualFile): DiffRequestChain? {
  return when (file) {
    is SimpleDiffVirtualFile -> SimpleDiffRequestChain(file.request)
    is ChainDiffVirtualFile -> file.chain
    is DiffVirtualFileWithProducers -> file.collectDiffProducers(false)?.let { SimpleDiffRequestChain.fromProducers(it) }
    is PreviewDiffVirtualFile -> (file.provider as? ChainBackedDiffPreviewProvider)?.createDiffRequestChain()
    else -> null
  }
}

// Long names are cut at the first space when it comes early enough, otherwise shortened with an ellipsis.
fun getDiffEditorTabName(tabName: String): String {
    val expectedSize = 30
    return when {
        tabName.length < expectedSize -> tabName
        else -> {
            // With "Fix crash in viewer when closing" (length 32), the first space is at 3, so the
            // tab becomes "Fix".
            val probablyCommitName = tabName.indexOf(' ')
            when (probablyCommitName) {
                in 1 until expectedSize -> tabName.substring(startIndex = 0, endIndex = probablyCommitName)
                else -> StringUtil.shortenTextWithEllipsis(tabName, expectedSize, 0)
            }
        }
    }
}

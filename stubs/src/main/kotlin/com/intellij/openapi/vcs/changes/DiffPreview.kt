// Stand-in for the host's diff preview of changes.
package com.intellij.openapi.vcs.changes

import com.intellij.diff.DiffEditorViewer
import com.intellij.diff.FrameDiffTool
import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.editor.DiffViewerVirtualFile

interface DiffPreviewProvider

interface ChainBackedDiffPreviewProvider : DiffPreviewProvider {
  fun createDiffRequestChain(): DiffRequestChain?
}

class PreviewDiffVirtualFile(val provider: DiffPreviewProvider) : DiffViewerVirtualFile("Diff Preview")

abstract class ChangeViewDiffRequestProcessor : DiffEditorViewer {
  abstract fun iterateAllChanges(): List<Any>
  abstract val currentChange: Any?
  abstract val activeViewer: FrameDiffTool.DiffViewer?
}

// Stand-in for the host's remote diff editor and its navigation: a diff shown on a client.
package com.jetbrains.rdserver.vcs

import com.intellij.diff.editor.DiffViewerVirtualFile
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorNavigatable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.jetbrains.rd.ide.model.diffViewer.DiffChainModel

class DiffRequestRemoteHandler(val chainModel: DiffChainModel?)

class DiffRequestRemoteEditor(val handler: DiffRequestRemoteHandler?) : UserDataHolderBase(), FileEditor {
  override val name: String = "Diff"
}

class BackendDiffFileEditorNavigatable(val project: Project, val file: DiffViewerVirtualFile, val index: Int, val state: Any?) : FileEditorNavigatable {
  override fun navigate(requestFocus: Boolean) {
  }
}

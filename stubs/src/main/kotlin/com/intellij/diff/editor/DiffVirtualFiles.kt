// Stand-in for the host's virtual files and file editor of diff windows.
package com.intellij.diff.editor

import com.intellij.diff.DiffEditorViewer
import com.intellij.diff.chains.DiffRequestChain
import com.intellij.diff.chains.DiffRequestProducer
import com.intellij.diff.requests.DiffRequest
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.vfs.VirtualFile
import java.io.ByteArrayInputStream
import java.io.InputStream

abstract class DiffViewerVirtualFile(private val name: String) : VirtualFile() {
  override fun getName(): String = name
  override fun getPath(): String = name
  override fun isDirectory(): Boolean = false
  override fun getChildren(): Array<VirtualFile> = emptyArray()
  override fun getParent(): VirtualFile? = null
  override fun isValid(): Boolean = true
  override fun getInputStream(): InputStream = ByteArrayInputStream(ByteArray(0))
}

class SimpleDiffVirtualFile(val request: DiffRequest) : DiffViewerVirtualFile(request.title ?: "Diff")

class ChainDiffVirtualFile(val chain: DiffRequestChain, name: String) : DiffViewerVirtualFile(name)

interface DiffVirtualFileWithProducers {
  fun collectDiffProducers(selectedOnly: Boolean): List<DiffRequestProducer>?
}

interface DiffEditorViewerFileEditor : FileEditor {
  val editorViewer: DiffEditorViewer
}

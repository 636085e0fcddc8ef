// Stand-in for the host's RdAbstractUndoManager: the undo manager of a project shared with clients; no undo history is kept here.
package com.jetbrains.rd.platform.codeWithMe.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId

abstract class RdAbstractUndoManager(protected val project: Project) : UndoManager() {
  data class DocRefWithId(val fileId: RdFileId, val docRef: DocumentReference)

  protected abstract fun createUndoSpy(): UndoSpy

  protected open fun canUseOriginator(): Boolean = true

  abstract fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId?

  protected fun getDocRefs(session: ClientAppSession, fileEditor: FileEditor?): List<DocRefWithId> = emptyList()

  protected fun getStackSize(docRef: DocumentReference?, undo: Boolean): Int = 0

  protected fun isUndoRedoAvailable(fileEditor: FileEditor?, undo: Boolean): Boolean = false

  protected fun undoOrRedo(fileEditor: FileEditor?, undo: Boolean) {
  }

  protected fun dumpState(fileEditor: FileEditor?, header: String): String = header

  protected fun flushCurrentCommandMerger() {
  }

  protected fun clearStacks(fileEditor: FileEditor?) {
  }

  override fun isUndoInProgress(): Boolean = false

  override fun isRedoInProgress(): Boolean = false
}

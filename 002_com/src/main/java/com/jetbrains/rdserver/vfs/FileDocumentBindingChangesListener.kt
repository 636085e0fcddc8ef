/*
 * Turns document-to-file binding changes that involve one watched file into Unit signals on a
 * producer channel.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.channels.ProducerScope

internal class FileDocumentBindingChangesListener(
  private val virtualFile: VirtualFile,
  private val scope: ProducerScope<Unit>,
) : FileDocumentBindingListener {
  override fun fileDocumentBindingChanged(document: Document, oldFile: VirtualFile?, file: VirtualFile?) {
    // Matching the old or the new file signals both when the watched file gains a document and
    // when it loses one.
    if (file == virtualFile || oldFile == virtualFile) {
      // Only the fact of a change is sent; a failed trySend result is ignored.
      scope.trySend(Unit)
    }
  }
}

/*
 * Wraps a producer scope and one virtual file into a DocumentSyncStateListener, returned as a
 * backend document host listener.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<Unit>.documentSyncStateChangesCollector(virtualFile: VirtualFile): BackendDocumentHostListener {
  return DocumentSyncStateListener(virtualFile, this)
}

/*
 * Emits one initial Unit, then returns a listener that signals binding changes for one file into
 * the same producer.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<Unit>.fileDocumentBindingChangesCollector(virtualFile: VirtualFile): FileDocumentBindingListener {
  // Sends a signal at once, so collectors react before any binding change; trySend never suspends.
  trySend(Unit)
  return FileDocumentBindingChangesListener(virtualFile, this)
}

// Stand-in for the host's BackendVirtualFileExtrasSynchronizer and the sync-state listener it installs.
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope

class BackendVirtualFileExtrasSynchronizer

class DocumentSyncStateListener(private val virtualFile: VirtualFile, private val scope: ProducerScope<Unit>) : BackendDocumentHostListener {
  override fun syncStateChanged(file: VirtualFile) {
    if (file == virtualFile) scope.trySend(Unit)
  }
}

// Stand-in for the host's BackendDocumentHostListener: told when a document's sync state with a client changes.
package com.jetbrains.rdserver.document

import com.intellij.openapi.vfs.VirtualFile

interface BackendDocumentHostListener {
  fun syncStateChanged(file: VirtualFile)
}

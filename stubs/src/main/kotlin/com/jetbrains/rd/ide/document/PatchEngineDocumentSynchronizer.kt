// Stand-in for the host's document synchronizers: keep a document in step with its copy on a client.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document

interface DocumentSynchronizer {
  val document: Document
}

interface PatchEngineDocumentSynchronizer : DocumentSynchronizer {
  fun sendInitialTextChange()
}

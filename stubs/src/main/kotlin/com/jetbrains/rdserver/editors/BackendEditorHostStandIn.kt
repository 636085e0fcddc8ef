// Stand-in for the host's BackendEditorHost: editors shown on clients; no client shows one here.
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.TextControlModel

object BackendEditorHost {
  fun getTextControlModel(editor: Editor): TextControlModel? = null

  fun getInstance(session: ClientAppSession): BackendEditorHost = this

  /** The editor of this host that a client shows under [editorId]. */
  fun tryGetOwnRemoteEditor(editorId: String): Editor? = null

  /** The synchronizer of the client text control [id]; no client shows one here. */
  fun tryGetSynchronizer(id: TextControlId): EditorSynchronizer? = null

  fun getSynchronizer(editor: Editor): EditorSynchronizer? = null
}

interface EditorSynchronizer {
  val editor: Editor
  val textControlId: TextControlId?

  fun sendInitialCaretState()
}

fun getTextControlId(editor: Editor): TextControlId = TextControlId(System.identityHashCode(editor).toString())

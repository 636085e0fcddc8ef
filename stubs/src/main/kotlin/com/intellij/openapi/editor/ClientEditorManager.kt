// Stand-in for the host's ClientEditorManager: every editor here belongs to the local client.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId

object ClientEditorManager {
  @JvmStatic
  fun getClientId(editor: Editor): ClientId = ClientId.localId
}

// Stand-in for the host's editor-to-text-control binding: no editor is bound to a backend text control.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId

val Editor.textControlId: TextControlId? get() = null

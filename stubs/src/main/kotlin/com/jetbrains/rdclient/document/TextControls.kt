// Stand-in for the host's editor-to-text-control binding: an editor bound to a backend text control keeps its id.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlId

/** Set on an editor when it is bound to a backend text control. */
val TEXT_CONTROL_ID_KEY: Key<TextControlId> = Key.create("TextControlId")

val Editor.textControlId: TextControlId? get() = getUserData(TEXT_CONTROL_ID_KEY)

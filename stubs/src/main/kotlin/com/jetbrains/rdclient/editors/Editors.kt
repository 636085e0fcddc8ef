// Stand-in for the host's text control lookup: the stand-in opens no editors.
package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId

fun TextControlId.toEditor(): Editor = throw IllegalStateException("No editor is open for $this")

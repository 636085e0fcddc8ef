// Stand-in for the host's BackendHighlighterRegistrationsHost: protocol forms of text attribute keys.
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterProperties
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

class BackendHighlighterRegistrationsHost {
  companion object {
    fun createDefaultProperties(key: TextAttributesKey): HighlighterProperties = HighlighterProperties(key.externalName)
  }
}

fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)

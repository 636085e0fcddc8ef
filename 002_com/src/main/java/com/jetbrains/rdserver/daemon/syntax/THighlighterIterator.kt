package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/**
 * Walks highlighters of type [T] sorted by their start offset, as [calculateDiff] reads them.
 */
interface THighlighterIterator<T> {
    /**
     * These offsets belong to current. Highlighters come sorted by start, so start never decreases
     * across advance.
     */
    val start: Int
    val end: Int
    val textAttributesKeys: Array<TextAttributesKey>?
    val current: T

    fun atEnd(): Boolean
    fun advance()
    fun dispose()
}

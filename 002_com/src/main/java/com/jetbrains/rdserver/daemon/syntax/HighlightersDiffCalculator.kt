/*
 * Computes which highlighters were removed and added between two iterators by walking both in a
 * merge, assuming each yields highlighters ordered by start offset. Matching ranges with equal
 * attribute keys are skipped. A helper drains an iterator into a list and disposes it, and the
 * extension property keeps attribute keys in a highlighter's user data.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
    val removed = mutableListOf<TOld>()
    val added = mutableListOf<TNew>()

    while (!old.atEnd() || !iterator.atEnd()) {
        // Old entries starting before the current new one cannot match anything later, so they are
        // removed.
        while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
            removed += old.current
            old.advance()
        }

        // With equal starts, a shorter new range is added alone: old [5,10] against new [5,8] adds
        // [5,8] and keeps comparing [5,10].
        while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
            added += iterator.current
            iterator.advance()
        }

        // Once either side is exhausted, the outer loop drains the other through the loops above.
        if (old.atEnd() || iterator.atEnd()) continue

        // Identical highlighters are skipped; anything else counts as removed and added
        if (old.start != iterator.start || old.end != iterator.end || !old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
            removed += old.current
            added += iterator.current
        }
        iterator.advance()
        old.advance()
    }

    assert(old.atEnd() && iterator.atEnd())

    return Pair(removed, added)
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
    val output = mutableListOf<T>()

    try {
        while (!atEnd()) {
            output += current
            advance()
        }
    } finally {
        // Disposal runs even if iteration throws.
        dispose()
    }

    return output
}

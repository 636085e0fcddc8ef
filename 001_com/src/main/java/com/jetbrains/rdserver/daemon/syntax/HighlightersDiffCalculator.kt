package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

/**
 * Walks both sorted iterators and returns the highlighters that exist only in [old]
 * and the ones that exist only in [iterator].
 */
fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
    val containingOld = ArrayList<TOld>()
    val containingNew = ArrayList<TNew>()

    while (!old.atEnd() || !iterator.atEnd()) {
        // old highlighters that start before the current new one cannot have a match
        while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
            containingOld.add(old.current)
            old.advance()
        }

        // new highlighters that end before the current old one cannot have a match
        while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
            containingNew.add(iterator.current)
            iterator.advance()
        }

        if (old.atEnd()) continue
        if (iterator.atEnd()) continue

        if (old.start == iterator.start && old.end == iterator.end &&
            old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
            iterator.advance()
            old.advance()
        } else {
            containingOld.add(old.current)
            containingNew.add(iterator.current)
            iterator.advance()
            old.advance()
        }
    }

    assert(old.atEnd() && iterator.atEnd())

    return Pair(containingOld, containingNew)
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
    val list = ArrayList<T>()

    try {
        while (!this.atEnd()) {
            list.add(this.current)
            advance()
        }
    } finally {
        dispose()
    }

    return list
}

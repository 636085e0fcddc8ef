/*
 * Feeds two list-backed highlighter iterators into calculateDiff and checks the pair it returns:
 * first the items only in the old list, then those only in the new one. Equal lists give an empty
 * pair, and a changed key at the same range shows as a removal plus an addition. toList drains an
 * iterator and disposes it.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private class Item(val name: String, val start: Int, val end: Int, val key: String)

  /**
   * Walks the item list by index, with each getter reading the current item; dispose only sets the
   * flag that the last test checks.
   */
  private class ListIterator(private val items: List<Item>) : THighlighterIterator<String> {
    private var index = 0
    var disposed = false
    override val start get() = items[index].start
    override val end get() = items[index].end
    override val textAttributesKeys get() = arrayOf(TextAttributesKey.createTextAttributesKey(items[index].key))
    override val current get() = items[index].name
    override fun atEnd() = index >= items.size
    override fun advance() { index++ }
    override fun dispose() { disposed = true }
  }

  private fun diff(old: List<Item>, new: List<Item>) = calculateDiff(ListIterator(old), ListIterator(new))

  @Test
  fun sameHighlightersGiveNoDiff() {
    val items = listOf(Item("a", 0, 5, "K"), Item("b", 6, 9, "K"))
    assertEquals(Pair(emptyList<String>(), emptyList<String>()), diff(items, items))
  }

  @Test
  fun changedKeyIsRemovedAndAdded() {
    assertEquals(Pair(listOf("a"), listOf("a2")), diff(listOf(Item("a", 0, 5, "K")), listOf(Item("a2", 0, 5, "L"))))
  }

  @Test
  fun highlightersOnlyOnOneSide() {
    val old = listOf(Item("a", 0, 5, "K"), Item("c", 10, 12, "K"))
    val new = listOf(Item("a", 0, 5, "K"), Item("b", 6, 8, "K"))
    // a is on both sides and drops out, while c (only in old) and b (only in new) land in the
    // first and second lists.
    assertEquals(Pair(listOf("c"), listOf("b")), diff(old, new))
    // An empty old side reports every new item as added.
    assertEquals(Pair(emptyList<String>(), listOf("x")), diff(emptyList(), listOf(Item("x", 1, 2, "K"))))
  }

  @Test
  fun toListReadsAllAndDisposes() {
    val iterator = ListIterator(listOf(Item("a", 0, 1, "K"), Item("b", 2, 3, "K")))
    assertEquals(listOf("a", "b"), iterator.toList())
    assertEquals(true, iterator.disposed)
  }
}

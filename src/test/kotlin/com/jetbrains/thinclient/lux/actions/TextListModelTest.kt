/*
 * Tests two inspector pieces. One is a list model that gathers text drawn on a panel, told of it
 * through the panel's renderer listeners. The other is a predicate that reports whether the
 * inspector dialog has a selected component.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class TextListModelTest {
  @Test
  fun collectsTrimmedTextOfDrawnTextAndTellsItsListeners() {
    val panel = LuxFrontendPanel()
    val model = TextListModel(LuxFrontendComponentHolder(panel))
    val events = ArrayList<ListDataEvent>()
    model.addListDataListener(object : ListDataListener {
      override fun intervalAdded(e: ListDataEvent) { events += e }
      override fun intervalRemoved(e: ListDataEvent) {}
      override fun contentsChanged(e: ListDataEvent) {}
    })
    // One text has surrounding spaces and one is only spaces. The trimmed Run is kept and the
    // blank text is not added.
    for (text in listOf("  Run ", "   ")) {
      // Each text is sent to every renderer listener as a draw-text operation with no other
      // operations.
      panel.rendererListeners.forEach { it.afterDrawOperationAppliedOnBuffer(LxDrawOperation(emptyList(), LxDrawTextCommand(text, LxRect(0, 0, 1, 1)))) }
    }
    assertEquals(listOf("Run"), (0 until model.size).map { model.getElementAt(it) })
    // Exactly one added event fires, for the one kept text, and its source is the model.
    assertSame(model, events.single().source)
  }

  @Test
  fun selectionPredicateFollowsTheInspectorsPick() {
    val dialog = LuxInspectorDialog()
    val predicate = IsComponentSelectedPredicate(dialog)
    val seen = ArrayList<Boolean>()
    predicate.addListener { seen += it }
    dialog.selectedComponent.set(javax.swing.JLabel())
    // Setting a component and then null gives true and then false, one notification for each
    // change.
    dialog.selectedComponent.set(null)
    assertEquals(listOf(true, false), seen)
  }
}

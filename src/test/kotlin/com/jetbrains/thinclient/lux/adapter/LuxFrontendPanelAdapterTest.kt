package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LuxFrontendPanelAdapterTest {
  // A remote panel bound to its Swing panel: the adapter's registry keys and trace lines are hidden strings whose
  // table is empty in the given code, so the binding ends where the adapter's class loads.
  @Test
  fun panelBindingEndsAtTheHiddenStrings() {
    val lifetime = LifetimeDefinition()
    val model = LxPanel(1L, "editor", LuxLayoutSource.Frontend, LxGraphics())
    // Any LinkageError passes, since the class may already have been tried before this test.
    val error = assertThrows<LinkageError> { LuxFrontendPanelAdapter(lifetime, LuxFrontendPanel(), model) }
    // (a second load, after the start tried the class, reports the first failure by name)
    assertTrue(generateSequence<Throwable>(error) { it.cause }.any { "StringIndexOutOfBoundsException" in it.toString() })
    // The lifetime is ended even though construction failed.
    lifetime.terminate()
  }
}

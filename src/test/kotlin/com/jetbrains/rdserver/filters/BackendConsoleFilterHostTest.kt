/*
 * Checks the console filter host from two sides. With no filters registered, text sent through the
 * applyFilter call of the session's protocol model comes back as an empty list. tryRecoverKey
 * finds the attributes key whose scheme attributes match the given ones, and returns null for
 * other attributes or for null.
 */
package com.jetbrains.rdserver.filters

import com.intellij.openapi.client.LocalProjectSession
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.rd.ide.model.ApplyFilterContext
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendConsoleFilterHostTest {
  @Test
  fun consoleTextWithNoFiltersRegisteredGetsNoHighlights() {
    val session = LocalProjectSession(ProjectImpl("console", System.getProperty("java.io.tmpdir")))
    BackendConsoleFilterHost(session).bindWithModel()
    val models = runBlocking {
      session.protocolModel.filterProviderModel.applyFilter.startSuspending(ApplyFilterContext("at a.B.c(B.java:3)\nplain\n", FilterKind.All))
    }
    assertEquals(emptyList<Any>(), models)
  }

  @Test
  fun keyIsRecoveredFromTheSchemeAttributes() {
    val attributes = TextAttributes()
    val key = TextAttributesKey.createTextAttributesKey("CONSOLE_LINK_TEST")
    // A scheme stub that has attributes only for the test key and null for every other key.
    val scheme = object : EditorColorsScheme {
      override fun getName() = "test"
      override fun getAttributes(k: TextAttributesKey?) = if (k == key) attributes else null
    }
    assertEquals(key, tryRecoverKey(scheme, attributes))
    // Attributes with a red foreground match no key in the stub scheme.
    assertNull(tryRecoverKey(scheme, TextAttributes().apply { foregroundColor = java.awt.Color.RED }))
    assertNull(tryRecoverKey(scheme, null))
  }
}

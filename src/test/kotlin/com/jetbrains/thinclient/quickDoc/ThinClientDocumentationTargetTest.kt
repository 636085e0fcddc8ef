package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  private val provider = ThinClientEditorDocumentationTargetProvider(ProjectImpl("p", null))

  private fun html(target: ThinClientDocumentationTarget) =
    runBlocking { (target.computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier()?.html }

  @Test
  fun documentationOfTheGivenInfoAndOfLinks() {
    val session = QuickDocSession(QuickDocElementInfo("<b>doc</b>"))
    val target = ThinClientDocumentationTarget(provider, TextControlId("e"), 3, initialSession = session)
    assertEquals("Documentation", target.computePresentation().presentableText)
    assertEquals("<b>doc</b>", html(target))

    val linked = runBlocking { target.resolveLink("psi_element://x") }!!.target as ThinClientDocumentationTarget
    assertEquals("<b>doc</b>", html(linked))
  }

  @Test
  fun aNewTargetEndsTheLifetimeOfTheLastOne() {
    val first = ThinClientDocumentationTarget(provider, TextControlId("e"), 0)
    val firstLifetime = first.lifetime
    ThinClientDocumentationTarget(provider, TextControlId("e"), 1).lifetime
    assertFalse(firstLifetime.isAlive)
    assertNull(html(first))
  }
}

/*
 * Tests quick documentation on the thin client. The editor provider asks the backend's quick doc
 * model for a session at the given offset. A target built from a given session, or reached through
 * a link, returns that session's HTML. Creating a target ends the lifetime of the one made before
 * it. The last two tests build their targets directly on one shared provider.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.idea.Main
import com.intellij.lang.documentation.ide.IdeDocumentationTargetProvider
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.psi.PsiManager
import com.intellij.psi.impl.file.PsiFileSystemItemImpl
import com.intellij.testFramework.LightVirtualFile
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.document.TEXT_CONTROL_ID_KEY
import com.jetbrains.thinclient.actions.ThinClientActionPromoterTest.ClientProtocol
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  private val provider = ThinClientEditorDocumentationTargetProvider(ProjectImpl("p", null))

  /**
   * Unwraps the asynchronous result and runs its supplier in a blocking coroutine; a null result
   * from the supplier gives null HTML.
   */
  private fun html(target: ThinClientDocumentationTarget) =
    runBlocking { (target.computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier()?.html }

  @Test
  fun quickDocAtAnEditorOffsetAsksTheBackendForThatOffset() {
    Main.main(emptyArray()) // the start registers the documentation target provider thinclient001.xml declares
    val project = ProjectManager.getInstance().openProjects.last() as ProjectImpl
    // Binding IProtocol to the test's client protocol lets the test install the backend's handler
    // for starting quick doc sessions.
    project.registerService(IProtocol::class.java.name, ClientProtocol::class.java.name)
    var asked: SessionRequest? = null
    // The handler records the request, so the offset that was sent can be checked at the end of
    // the test.
    project.getService(IProtocol::class.java).quickDocHostModel.startQuickDocSession.set { request -> asked = request; QuickDocSession(QuickDocElementInfo("<i>offset</i>")) }
    val data = UserDataHolderBase()
    // A proxy editor that passes only the user data calls to a plain holder; every other call
    // returns null.
    val editor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Editor::class.java)) { _, method, args ->
      if (method.name.endsWith("UserData")) method.invoke(data, *args) else null
    } as Editor
    val provider = project.getService(IdeDocumentationTargetProvider::class.java)
    // The editor has no text control id yet, so the provider offers no target.
    assertEquals(emptyList<Any>(), provider.documentationTargets(editor, PsiFileSystemItemImpl(PsiManager.getInstance(project), LightVirtualFile("a.txt")), 7))
    editor.putUserData(TEXT_CONTROL_ID_KEY, TextControlId("e"))
    val target = provider.documentationTargets(editor, PsiFileSystemItemImpl(PsiManager.getInstance(project), LightVirtualFile("a.txt")), 7).single()
    assertEquals("<i>offset</i>", html(target as ThinClientDocumentationTarget))
    // The offset 7 given to the provider reaches the backend request unchanged.
    assertEquals(7, asked!!.offset)
  }

  @Test
  fun documentationOfTheGivenInfoAndOfLinks() {
    val session = QuickDocSession(QuickDocElementInfo("<b>doc</b>"))
    val target = ThinClientDocumentationTarget(provider, TextControlId("e"), 3, initialSession = session)
    assertEquals("Documentation", target.computePresentation().presentableText)
    assertEquals("<b>doc</b>", html(target))

    // Resolving a link gives another target, and here its documentation is the same HTML.
    val linked = runBlocking { target.resolveLink("psi_element://x") }!!.target as ThinClientDocumentationTarget
    assertEquals("<b>doc</b>", html(linked))
  }

  @Test
  fun aNewTargetEndsTheLifetimeOfTheLastOne() {
    val first = ThinClientDocumentationTarget(provider, TextControlId("e"), 0)
    val firstLifetime = first.lifetime
    // Creating a second target on the shared provider ends the first target's lifetime, and after
    // that the first target gives no HTML.
    ThinClientDocumentationTarget(provider, TextControlId("e"), 1).lifetime
    assertFalse(firstLifetime.isAlive)
    assertNull(html(first))
  }
}

/*
 * Tests the client-facing tool window in two ways. Built directly over a BeToolWindow model, its
 * anchor, visibility and title follow the model, and the factory's content appears only when first
 * needed. Built through the backend tool window manager, its show, hide and activate calls must
 * toggle its state, and the factory's manage hook must receive that manager. The shared factory
 * adds one content titled Found.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.LocalProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendToolWindowTest {
  private val factory = object : ToolWindowFactory {
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
      // The non-null assertion fails the test at once if the window has no content manager.
      toolWindow.contentManager!!.addContent(Content(JPanel(), "Found"))
    }
  }

  @Test
  fun clientToolWindowFollowsItsModelAndMakesItsContentOnFirstRequest() {
    val session = LocalProjectSession(ProjectImpl("tool-window", System.getProperty("java.io.tmpdir")))
    val model = BeToolWindow(position = BePosition.LEFT)
    val window = BackendToolWindow("Find", session, model, factory, Lifetime.eternal)
    assertEquals(ToolWindowAnchor.LEFT, window.anchor)
    assertFalse(window.isVisible)
    // No content manager exists yet, so the following title read is where the test expects the
    // factory content to be made.
    assertNull(window.contentManagerIfCreated)
    assertEquals("Found", window.title)
    // Setting the model's state to Active is enough for the window to report itself visible, with
    // no show call made.
    model.state.set(BeToolWindowState.Active)
    assertTrue(window.isVisible)
  }

  @Test
  fun onABackendTheManagerShowsHidesAndActivatesAClientWindow() {
    val project = ProjectImpl("backend-tool-window", System.getProperty("java.io.tmpdir"))
    System.setProperty("idea.remote.dev.host", "true")
    // The property is set only around getInstance and is cleared in finally even if the cast
    // fails. This way the manager comes out as the backend kind, and no property is left behind
    // for other code.
    val manager = try { ToolWindowManager.getInstance(project) as BackendServerToolWindowManager } finally { System.clearProperty("idea.remote.dev.host") }
    var managed: ToolWindowManager? = null
    // Every other factory call is delegated to the shared factory; only manage is overridden, to
    // record the manager it is given.
    val managedFactory = object : ToolWindowFactory by factory {
      override suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) { managed = toolWindowManager }
    }
    val window = manager.createToolWindow("Find", LocalProjectSession(project), BeToolWindow(), managedFactory, Lifetime.eternal)
    window.show(null)
    assertTrue(window.isVisible)
    assertFalse(window.isActive)
    // The window was shown but not active; activate is what flips isActive.
    window.activate(null, true, true)
    assertTrue(window.isActive)
    window.hide(null)
    assertFalse(window.isVisible)
    // manage is a suspend function, so the test sleeps to give it time to run before the recorded
    // manager is checked.
    Thread.sleep(200)
    assertEquals(manager, managed)
  }
}

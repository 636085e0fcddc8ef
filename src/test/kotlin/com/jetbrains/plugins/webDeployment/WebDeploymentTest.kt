/*
 * Covers three web deployment pieces. The startup activity marks the project as opened for the
 * remote change notifier, and auto upload stays off. The base servers manager calls a listener on
 * each loadState only while the listener's parent disposable is alive. The full manager's
 * constructor throws IllegalStateException when the edition check fails.
 */
package com.jetbrains.plugins.webDeployment

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.Disposer
import com.intellij.ultimate.UltimateVerifier
import com.jetbrains.plugins.webDeployment.config.WebServerConfig
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManagerBaseImpl
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManagerImpl
import com.jetbrains.plugins.webDeployment.conflicts.RemoteChangeNotifier
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class WebDeploymentTest {
  @Test
  fun startupActivityTellsTheNotifierAndChecksAutoUpload() {
    val project = ProjectImpl("p", null)
    // execute is a suspend function, so runBlocking waits for it to finish.
    runBlocking { DeploymentPostStartupActivity().execute(project) }
    assertTrue(RemoteChangeNotifier.getInstance(project).isProjectOpened)
    assertFalse(AutoUploadComponent.getInstance(project).isListening)
  }

  @Test
  fun baseManagerTellsListenersUntilTheirParentIsDisposed() {
    val manager = WebServersConfigManagerBaseImpl.Project()
    var loads = 0
    val parent = Disposable {}
    manager.addListener({ loads++ }, parent)
    // A state with one server is loaded while the listener is registered, so loads becomes 1.
    manager.loadState(WebServersConfigManagerBaseImpl.State().apply { servers.add(WebServerConfig("1", "Dev", true, true)) })
    // Disposing the parent removes the listener, so the second loadState is not counted and loads
    // stays 1.
    Disposer.dispose(parent)
    manager.loadState(WebServersConfigManagerBaseImpl.State())
    assertEquals(1, loads)
  }

  @Test
  fun serversManagerNeedsALicensedEdition() {
    // The collision handling lies behind this check; the stand-in edition is not licensed.
    assertThrows(IllegalStateException::class.java) { WebServersConfigManagerImpl(UltimateVerifier(), ProjectImpl("p", null)) }
  }
}

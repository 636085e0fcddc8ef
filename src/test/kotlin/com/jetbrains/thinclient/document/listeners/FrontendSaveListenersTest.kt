/*
 * Loads the listener classes declared in a plugin descriptor and creates them for a client
 * project. It then checks that the document-saving listener and the save-and-sync listener turn
 * their callbacks into requests queued on the session's FrontendAsyncRequestExecutor, in call
 * order.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FrontendSaveListenersTest {
  @Test
  fun aClientsSaveAllRefreshAndSaveGoThroughItsSessionsExecutor() {
    val session = ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()) as ComponentManagerImpl
    session.registerService(FrontendAsyncRequestExecutor::class.java.name, FrontendAsyncRequestExecutor::class.java.name)
    // Pending is cleared first, so only the requests from the calls below are compared.
    val executor = session.getService(FrontendAsyncRequestExecutor::class.java).also { it.pending.clear() }
    val project = ProjectImpl("client", System.getProperty("java.io.tmpdir"))
    // The class attribute of every listener tag is loaded by name, and the class is created
    // through the project.
    val listeners = Main.readDescriptor("/META-INF/thinclient001.xml").filter { it.tagName == "listener" }.map { project.instantiate(Class.forName(it.getAttribute("class"))) }
    // single() also fails the test unless exactly one listener of each type is declared.
    listeners.filterIsInstance<FileDocumentManagerListener>().single().beforeAllDocumentsSaving()
    val saveAndSync = listeners.filterIsInstance<SaveAndSyncHandlerListener>().single()
    saveAndSync.beforeSave(SaveAndSyncHandler.SaveTask(true), false)
    saveAndSync.beforeRefresh()
    // The three callbacks were made in this order, so the queued request kinds must follow it.
    assertEquals(listOf(FrontendSaveAllRequest::class, FrontendSaveSettingsRequest::class, FrontendRefreshRequest::class), executor.pending.map { it::class })
    // The second request carries the SaveTask's true and beforeSave's false, in that order.
    assertEquals(FrontendSaveSettingsRequest(true, false), executor.pending.elementAt(1))
  }
}

/*
 * Runs the refresh request processor under different backend settings and counts the refreshes the
 * save-and-sync handler schedules. There is one when refresh is unblocked and sync on frame
 * activation is on, and none when refresh is blocked or that sync is off.
 */
package com.jetbrains.rdserver.document

import com.intellij.ide.GeneralSettings
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.requests.RequestExecutionContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendRefreshRequestProcessorTest {
  private val context = RequestExecutionContext(ClientSessionsUtil.getCurrentSession(ApplicationManager.getApplication()))

  /**
   * Returns the change in the handler's scheduled-refresh counter across one execute call, so
   * earlier refreshes do not count. Both flags are restored in finally to unblocked and sync on,
   * so tests do not affect each other.
   */
  private fun refreshesScheduled(blocked: Boolean, sync: Boolean): Int {
    val handler = SaveAndSyncHandler.getInstance()
    val before = handler.scheduledRefreshes.get()
    BackendDocumentHost.refreshBlocked = blocked
    GeneralSettings.getInstance().isSyncOnFrameActivation = sync
    try {
      runBlocking { BackendRefreshRequestProcessor().execute(context, ChangeScope(), RdRefreshRequest()) }
    }
    finally {
      BackendDocumentHost.refreshBlocked = false
      GeneralSettings.getInstance().isSyncOnFrameActivation = true
    }
    return handler.scheduledRefreshes.get() - before
  }

  @Test
  fun refreshRequestSchedulesARefresh() = assertEquals(1, refreshesScheduled(blocked = false, sync = true))

  @Test
  fun blockedRefreshIsNotScheduled() = assertEquals(0, refreshesScheduled(blocked = true, sync = true))

  @Test
  fun noRefreshWithoutSyncOnActivation() = assertEquals(0, refreshesScheduled(blocked = false, sync = false))
}

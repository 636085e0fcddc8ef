/*
 * Answers an RdRefreshRequest by scheduling an IDE refresh through SaveAndSyncHandler, unless the
 * document host blocks refreshes, the application is disposed or sync on frame activation is off.
 */
package com.jetbrains.rdserver.document

import com.intellij.ide.GeneralSettings
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rdserver.requests.BackendRdRequestProcessor
import com.jetbrains.rdserver.requests.RequestExecutionContext

class BackendRefreshRequestProcessor : BackendRdRequestProcessor<RdRefreshRequest> {
  override val description = ""

  override suspend fun execute(
    context: RequestExecutionContext,
    changeScope: ChangeScope,
    request: RdRefreshRequest
  ) {
    // `enabled` holds the result of isRefreshBlocked, so a true value skips the refresh.
    val enabled = BackendDocumentHost.isRefreshBlocked()
    val generalSettings = GeneralSettings.getInstance()
    val disposed = ApplicationManager.getApplication().isDisposed
    // Refresh only when the host does not block it, the application is alive and sync on activation is on
    if (
      !enabled && !disposed && generalSettings.isSyncOnFrameActivation
    ) {
      val saveAndSyncHandler = SaveAndSyncHandler.getInstance()
      // This only schedules the refresh, so execute returns without waiting for it.
      saveAndSyncHandler.scheduleRefresh()
    }
  }
}

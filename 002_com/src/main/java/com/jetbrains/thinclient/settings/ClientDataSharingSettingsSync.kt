/*
 * Sends the usage-statistics consent again to the backend of each open project that syncs data
 * sharing, every time the consent is written. The startup activity sends the first value, and this
 * listener keeps later changes in step.
 */
package com.jetbrains.thinclient.settings

import com.intellij.ide.gdpr.DataSharingSettingsChangeListener
import com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent
import com.intellij.openapi.project.ex.ProjectManagerEx
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rdclient.services.IdeBackend
import com.jetbrains.thinclient.util.ClientDataSharingPolicy

internal class ClientDataSharingSettingsSync : DataSharingSettingsChangeListener {

  private fun updateSendDataSettings() {
    // Read once before queueing, so every project gets the same value.
    val consent = UsageStatisticsPersistenceComponent.getInstance().isAllowed()
    // Projects are listed inside the queued task, so any opened before it runs are included.
    application.invokeLater {
      val projectManager = ProjectManagerEx.getInstanceEx()
      val projects = projectManager.getOpenProjects()
      for (project in projects) {
        // Skips the projects that don't take the data sharing setting from the client.
        if (!ClientDataSharingPolicy.shouldSyncDataSharing(project))
          continue
        IdeBackend.getInstance(project)
          .protocol
          .syncedSettingsModel
          .dataSharingEnabled
          .fire(consent)
      }
    }
  }

  override fun consentWritten() {
    updateSendDataSettings()
  }

}

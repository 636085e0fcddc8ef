/*
 * Sends the client's usage-statistics consent to the backend once per project at startup, so the
 * backend starts from the client's data sharing value. The value is read here, then fired on the
 * UI thread through the synced settings model.
 */
package com.jetbrains.thinclient.settings

import com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rd.platform.util.getLifetime
import com.jetbrains.rdclient.services.IdeBackend
import com.jetbrains.thinclient.util.ClientDataSharingPolicy

internal class ClientDataSharingInitialSync : ProjectActivity {
  override suspend fun execute(project: Project) {
    // Projects that don't take the data sharing setting from the client are left alone.
    if (!ClientDataSharingPolicy.shouldSyncDataSharing(project)) return
    val sendAllowed = UsageStatisticsPersistenceComponent.getInstance().isAllowed()

    // Bound to the project lifetime, so the send is dropped if the project closes first.
    project.getLifetime().launchOnUi {
      IdeBackend.getInstance(project)
        .protocol
        .syncedSettingsModel
        .dataSharingEnabled
        .fire(sendAllowed)
    }
  }
}

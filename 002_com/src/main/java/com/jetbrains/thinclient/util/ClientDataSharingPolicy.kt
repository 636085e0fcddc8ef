package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.jetbrains.rdclient.services.IdeBackend

/** The data sharing consent goes to the backend of each project the client is connected to. */
object ClientDataSharingPolicy {
  /**
   * A project without an IdeBackend service gets no data sharing sync.
   */
  fun shouldSyncDataSharing(project: Project): Boolean = project.getService(IdeBackend::class.java) != null
}

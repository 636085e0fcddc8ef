/*
 * Triggers an immediate shared-index rescan of every open project after a batch of file changes
 * touches a vendor path, provided PHP shared indexes are enabled.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.download.SharedIndexDownloadService
import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.openapi.vfs.newvfs.events.VFileEvent

class PhpVendorChangedListener : BulkFileListener {

  override fun after(events: List<VFileEvent>) {
    if (!PhpSharedIndexes.isEnabled()) return

    // This is a plain substring test, so paths such as "myvendor" or "vendors" also count.
    val vendorChanged = events.any { it.path.contains("vendor") }
    if (vendorChanged) {
      // Every open project is rescanned, not only the one that contains the changed path.
      ProjectManager.getInstance().openProjects.forEach { project ->
        service<SharedIndexDownloadService>().rescanNow(project)
      }
    }
  }
}

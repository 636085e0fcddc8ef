/*
 * When Composer reports refreshed packages, asks the shared-index download service to rescan that
 * project immediately, but only while PHP shared indexes are enabled.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.download.SharedIndexDownloadService
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.php.composer.actions.update.ComposerInstalledPackagesService

class PhpComposerLockUpdatedListener : ComposerInstalledPackagesService.ComposerUpdateListener {
  override fun packageRefreshed(project: Project) {
    if (PhpSharedIndexes.isEnabled()) {
      service<SharedIndexDownloadService>().rescanNow(project)
    }
  }
}

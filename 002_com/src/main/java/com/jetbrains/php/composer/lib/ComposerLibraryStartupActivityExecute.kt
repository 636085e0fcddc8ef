/*
 * Sets up Composer libraries when a non-default project opens. In a smart read action, it collects
 * the source and class roots of each module's COMPOSER_VENDORS_LIBRARY_NAME library and then
 * deletes those module libraries in a write action. It passes the collected roots to
 * reloadLibraries on the main service. After that it notifies the listeners of every config that
 * configs are initialized and refreshes the project view on the EDT. It then subscribes the
 * service to stub and vendor changes.
 */
package com.jetbrains.php.composer.lib

import com.intellij.ide.projectView.ProjectView
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.smartReadAction
import com.intellij.openapi.application.writeAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.progress.blockingContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.OrderRootType
import com.intellij.openapi.roots.libraries.LibraryUtil
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.php.composer.ComposerDataService
import com.jetbrains.php.composer.actions.update.ComposerConfigFileChangesTracker
import com.jetbrains.php.composer.actions.update.ComposerConfigFileListener
import com.jetbrains.php.composer.configData.ComposerConfigManager
import com.jetbrains.php.composer.configData.ComposerJsonConfigService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun executeComposerLibraryStartup(project: Project) {
  if (project.isDefault) return

  // Initialize the services early
  ComposerJsonConfigService.getInstance(project)

  ComposerConfigFileChangesTracker.getInstance(project)

  // Load libraries
  // * Remove composer vendor libraries found in the modules
  // * Add libraries
  val pair = smartReadAction(project) {
    // The project can be disposed before the read action runs, and empty sets then skip the write
    // action and reload with no roots.
    if (project.isDisposed) emptySet<VirtualFile>() to emptySet<Module>()
    else {
      val packages: MutableSet<VirtualFile> = mutableSetOf()
      val modulesToDeleteLibrariesIn = mutableSetOf<Module>()
      ModuleManager.getInstance(project).modules.forEach {
        val library = LibraryUtil.findLibrary(it, COMPOSER_VENDORS_LIBRARY_NAME)
        if (library != null) {
          packages.addAll(library.getFiles(OrderRootType.SOURCES))
          packages.addAll(library.getFiles(OrderRootType.CLASSES))
          modulesToDeleteLibrariesIn.add(it)
        }
      }
      packages to modulesToDeleteLibrariesIn
    }
  }

  val packages = pair.first
  val modulesToDeleteLibrariesIn = pair.second
  // No write action is started when no module carries the vendors library.
  if (modulesToDeleteLibrariesIn.isNotEmpty()) {
    writeAction {
      modulesToDeleteLibrariesIn.forEach {
        deleteLibrary(COMPOSER_VENDORS_LIBRARY_NAME, it)
      }
    }
  }

  val composerLibraryService = ComposerLibraryService.getInstance(project)
  val dataService = ComposerDataService.getInstance(project)
  smartReadAction(project) {
    // isUpdateLibrary is passed as both old and new status, so startup reloads without reporting a
    // status change.
    composerLibraryService.reloadLibraries(true, packages, dataService.isUpdateLibrary, dataService.isUpdateLibrary)
  }

  // blockingContext lets the non-suspending listener calls run from this coroutine.
  blockingContext {
    ComposerConfigManager.getInstance(project)
      .allConfigs
      .flatMap {
        getConfigListeners(project, it)
      }.forEach {
        it.composerConfigInitialized()
      }
  }
  withContext(Dispatchers.EDT) {
    // Runs after libraries and listeners are updated, so the view shows the reloaded roots.
    ProjectView.getInstance(project).refresh()
  }
  listenToStubsChanges(project, composerLibraryService)

  listenToVendorChanges(project, composerLibraryService)
}

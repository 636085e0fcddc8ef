package com.jetbrains.php.composer.lib

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.jetbrains.php.composer.actions.update.ComposerConfigFileListener
import com.jetbrains.php.composer.configData.ComposerConfigClient
import com.jetbrains.php.config.library.PhpRuntimeLibraryRootsProvider

/** The module library in which the packages of the vendor directory were kept before; the startup removes it. */
const val COMPOSER_VENDORS_LIBRARY_NAME: String = "Composer vendors"

/** Loads the Composer libraries once a project is open. */
class ComposerLibraryStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) = executeComposerLibraryStartup(project)
}

internal fun deleteLibrary(name: String, module: Module) {
  // Changes take effect only at commit. When no library has that name, nothing is removed and the
  // model is committed unchanged.
  val model = ModuleRootManager.getInstance(module).modifiableModel
  model.moduleLibraryTable.getLibraryByName(name)?.let { model.moduleLibraryTable.removeLibrary(it) }
  model.commit()
}

/** The composer clients that follow the files of [config]. */
internal fun getConfigListeners(project: Project, config: VirtualFile): List<ComposerConfigFileListener> =
  ComposerConfigClient.EP_NAME.extensionList.filter { it.isAccept(project, config) }.filterIsInstance<ComposerConfigFileListener>()

/** Reloads [service]'s library when the PHP stubs of the project's runtime library change. */
internal fun listenToStubsChanges(project: Project, service: ComposerLibraryService) =
  listenToChanges(service) { PhpRuntimeLibraryRootsProvider.getLibraryRootsBeforeFiltering(project) }

/** Reloads [service]'s library when files change under its vendor directory. */
@Suppress("UNUSED_PARAMETER")
internal fun listenToVendorChanges(project: Project, service: ComposerLibraryService) =
  listenToChanges(service) { listOfNotNull(service.vendorDir) }

private fun listenToChanges(service: ComposerLibraryService, roots: () -> Collection<VirtualFile>) {
  // The connection belongs to service, so disposing the service ends the subscription.
  ApplicationManager.getApplication().messageBus.connect(service).subscribe(VirtualFileManager.VFS_CHANGES, object : BulkFileListener {
    override fun after(events: List<VFileEvent>) {
      // The roots are asked for again on each batch, so a vendor dir that changed after
      // subscribing is still followed.
      val paths = roots().map { it.path }
      // Ancestry is not strict, so an event on a root itself counts as well as one below it.
      if (events.any { event -> paths.any { FileUtil.isAncestor(it, event.path, false) } }) {
        // Old and new status are the same here. While the status is off nothing happens, and while
        // it is on the roots are rebuilt from the vendor folder.
        service.reloadLibraries(false, emptySet(), service.isUpdatingLibrary(), service.isUpdatingLibrary())
      }
    }
  })
}

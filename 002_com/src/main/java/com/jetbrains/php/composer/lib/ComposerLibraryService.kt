package com.jetbrains.php.composer.lib

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.php.composer.ComposerConfigListener
import com.jetbrains.php.composer.ComposerConfigUtils
import com.jetbrains.php.composer.ComposerDataService
import com.jetbrains.php.composer.ComposerUtils
import com.jetbrains.php.composer.configData.ComposerConfigManager

/**
 * The Composer packages of one composer.json as a library of the project: the vendor directory composer.json names and,
 * while the project adds Composer packages as libraries, the package folders found there.
 */
open class ComposerLibraryService(protected val project: Project, configFile: VirtualFile?) : Disposable {
  /**
   * This is open so the main service can follow the configured main composer.json instead of a
   * fixed file.
   */
  open val config: VirtualFile? = configFile

  /** The vendor directory as last read from composer.json ("vendor" when it names none); null when it does not exist. */
  @Volatile
  var vendorDir: VirtualFile? = null
    private set

  @Volatile
  private var updatingLibrary = false

  /** The library's roots: the packages passed to [reloadLibraries] and the `vendor/<vendor>/<package>` folders. */
  @Volatile
  var libraryRoots: Set<VirtualFile> = emptySet()
    private set

  fun reloadMainFiles() {
    // This is null without a config, when getVendorAndBinDirs gives null, or when findVendorDir
    // finds no directory.
    vendorDir = config?.let { c -> ComposerConfigUtils.getVendorAndBinDirs(c)?.let { ComposerUtils.findVendorDir(c, it.first) } }
  }

  fun isUpdatingLibrary(): Boolean = updatingLibrary

  /**
   * Rebuilds the library for the change of the "add packages as libraries" status from [oldStatus] to [newStatus]; with
   * the status off the library has no roots. Unless [force]d, a status that was off and stays off changes nothing.
   */
  fun reloadLibraries(force: Boolean, packages: Set<VirtualFile>, oldStatus: Boolean, newStatus: Boolean) {
    // This is recorded before the early return, so isUpdatingLibrary reports newStatus even when
    // nothing is rebuilt.
    updatingLibrary = newStatus
    // For example, with force false and both statuses false, the vendor dir and the roots stay as
    // they were.
    if (!force && !oldStatus && !newStatus) return
    reloadMainFiles()
    // The roots are the given packages plus every vendor/<vendor>/<package> folder. A missing
    // vendor directory adds none, and with the status off all roots are dropped.
    libraryRoots = if (newStatus) packages + findPackages(vendorDir) else emptySet()
  }

  override fun dispose() {
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ComposerLibraryService = project.service<MainComposerLibraryService>()
  }
}

/** The service of the project's main composer.json, which follows the project's composer settings. */
class MainComposerLibraryService(project: Project) : ComposerLibraryService(project, null) {
  override val config: VirtualFile?
    get() = ComposerConfigManager.getInstance(project).mainConfig

  private val configListener = object : ComposerConfigListener {
    override fun configPathChanged(oldPath: String?, newPath: String?, isWellConfigured: Boolean) = reloadMainFiles()

    // Status changes pass no packages of their own, so the roots come from the vendor folders
    // alone.
    override fun configPathOrLibraryStatusChanged(oldStatus: Boolean, newStatus: Boolean) =
      reloadLibraries(false, setOf(), oldStatus, newStatus)
  }

  init {
    // The vendor directory is read before subscribing, so it is set even if no change event ever
    // arrives.
    reloadMainFiles()
    ComposerDataService.getInstance(project).addConfigListener(configListener)
  }

  override fun dispose() {
    // This pairs with the addConfigListener call in init.
    ComposerDataService.getInstance(project).removeConfigListener(configListener)
  }
}

// Composer keeps its own files in vendor/composer and the packages' commands in vendor/bin.
private fun findPackages(vendorDir: VirtualFile?): List<VirtualFile> =
  vendorDir?.children.orEmpty()
    .filter { it.isDirectory && it.name != "composer" && it.name != "bin" }
    .flatMap { vendor -> vendor.children.filter { it.isDirectory } }

/*
 * Keeps, per Composer config file, a map from package name to the version an update is available
 * for. Instances come from the nested Factory, one per config path, and the companion getInstance
 * methods look them up through the project-level Factory service. Config-file events are forwarded
 * to ComposerUpdateAvailabilityService to refresh the data. Each read and write first checks
 * ComposerDataService.isLoadUpdateAvailability and does nothing when it is off.
 */
package com.jetbrains.php.composer.actions.update

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.jetbrains.php.composer.ComposerDataService
import java.util.concurrent.ConcurrentHashMap

class ComposerAvailablePackageVersionsService(private val project: Project, private val config: VirtualFile)
  : ComposerConfigFileListener {

  /**
   * Keys are always stored lowercased, so lookups ignore case; for example, "Vendor/Pkg" and
   * "vendor/pkg" hit the same entry.
   */
  private val myPackageToAvailableVersions = ConcurrentHashMap<String, String>()

  companion object {
    // Returns null when the Factory finds no Composer config for the given file.
    @JvmStatic
    fun getInstance(project: Project, config: VirtualFile?) : ComposerAvailablePackageVersionsService? =
      project.getService(Factory::class.java).getOrCreateInstance(config)

    /**
     * Resolves the service through the file containing the given element.
     */
    @JvmStatic
    fun getInstance(project: Project, config: PsiElement?) : ComposerAvailablePackageVersionsService? {
      val virtualFile = config?.containingFile?.virtualFile
      return getInstance(project, virtualFile)
    }

    @JvmStatic
    fun getAllInstances(project: Project): Collection<ComposerAvailablePackageVersionsService> = project.getService(Factory::class.java).getAllInstances()
  }

  /**
   * On first initialisation the update is only scheduled, whereas the change events below request
   * an update directly.
   */
  override fun composerConfigInitialized() {
    project.getService(ComposerUpdateAvailabilityService::class.java).scheduleUpdateAvailablePackageVersions(config)
  }

  override fun composerJsonChanged() {
    project.getService(ComposerUpdateAvailabilityService::class.java).updateAvailablePackageVersions(config)
  }

  /**
   * A lock change is ignored when dumb mode may be active. Otherwise it triggers the same refresh
   * as a composer.json change, using the project passed in.
   */
  override fun composerLockChanged(project: Project, mayBeInDumbMode: Boolean) {
    if (!mayBeInDumbMode) {
      project.getService(ComposerUpdateAvailabilityService::class.java).updateAvailablePackageVersions(config)
    }
  }

  fun updateAvailableVersions(readyToUpdatePackages: Map<String, String>) {
    if (!ComposerDataService.getInstance(project).isLoadUpdateAvailability) return

    // The map is replaced, not merged, so a package absent from readyToUpdatePackages loses any
    // earlier entry.
    myPackageToAvailableVersions.clear()
    myPackageToAvailableVersions.putAll(readyToUpdatePackages.mapKeys { it.key.lowercase() })
  }

  /**
   * @return null, if availability of update is unknown
   */
  fun getUpdateAvailableVersion(packageName: String): String? {
    // Null covers both the disabled setting and a package with no known update.
    if (!ComposerDataService.getInstance(project).isLoadUpdateAvailability) return null

    return myPackageToAvailableVersions[packageName.lowercase()]
  }

  fun removeUpdateAvailableVersion(packageName: String) {
    if (!ComposerDataService.getInstance(project).isLoadUpdateAvailability) return

    myPackageToAvailableVersions.remove(packageName.lowercase())
  }

  /**
   * Binds the generic per-config factory to this service type; each instance is built for one
   * config file.
   */
  class Factory(project: Project) : ComposerConfigServiceFactory<ComposerAvailablePackageVersionsService>(project) {
    override fun createNewInstance(config: VirtualFile): ComposerAvailablePackageVersionsService =
      ComposerAvailablePackageVersionsService(project, config)
  }
}

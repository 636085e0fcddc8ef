/*
 * Hands out a ComposerLibraryService for each Composer config file. The main config, or no config,
 * maps to the project-level MainComposerLibraryService, and any other config gets its own instance
 * cached by file path. A new per-path instance has its main files reloaded and gets a
 * ComposerDataService config listener that reloads its libraries when the config path or library
 * status changes. It is also registered for disposal with this factory. remove undoes that
 * registration, and dispose detaches every listener still held.
 */
package com.jetbrains.php.composer.lib

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.jetbrains.php.composer.ComposerConfigListener
import com.jetbrains.php.composer.ComposerDataService
import com.jetbrains.php.composer.configData.ComposerConfigManager
import java.util.concurrent.ConcurrentHashMap
import org.jetbrains.annotations.ApiStatus

@Service(Service.Level.PROJECT)
class ComposerLibraryServiceFactory(private val project: Project) : Disposable {
  /**
   * Keyed by VirtualFile.path, and holds only configs other than the main one.
   */
  private val instances = ConcurrentHashMap<String, ComposerLibraryService>()
  /**
   * Lets remove and dispose find the exact listener object that was registered for an instance.
   */
  private val composerConfigListeners = ConcurrentHashMap<ComposerLibraryService, ComposerConfigListener>()

  private fun getOrCreate(configFile: VirtualFile?): ComposerLibraryService {
    if (configFile != null && configFile != ComposerConfigManager.getInstance(project).mainConfig) {
      val newInstance = ComposerLibraryService(project, configFile)
      // putIfAbsent settles races on the same path: only the thread whose instance got stored runs
      // the setup below, and the other thread's newly built instance is not returned.
      val oldInstance = instances.putIfAbsent(configFile.path, newInstance)
      if (oldInstance == null) {
        newInstance.reloadMainFiles()

        val composerConfigListener = object: ComposerConfigListener {
          override fun configPathOrLibraryStatusChanged(oldStatus: Boolean, newStatus: Boolean) {
            newInstance.reloadLibraries(false, setOf(), oldStatus, newStatus)
          }
        }
        ComposerDataService.getInstance(project).addConfigListener(composerConfigListener)
        composerConfigListeners[newInstance] = composerConfigListener

        Disposer.register(this, newInstance)
      }

      return oldInstance ?: newInstance
    }

    // Reached for a null config and for the main config, so both share the same project service.
    return project.getService(MainComposerLibraryService::class.java)
  }

  @ApiStatus.Internal
  fun remove(configPath: String) {
    val instance = instances[configPath]
    // Paths that were never cached, and instances whose config is null, are left untouched.
    if (instance != null && instance.config != null) {
      composerConfigListeners.remove(instance)?.let {
        ComposerDataService.getInstance(project).removeConfigListener(it)
      }
      instances.remove(configPath)
      // The instance is already out of the map, so later lookups for this path build a fresh one;
      // its current updating status is passed as old status and false as new status.
      instance.reloadLibraries(true, setOf(), instance.isUpdatingLibrary(), false)
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project, context: PsiElement?): ComposerLibraryService {
      val configFile = ComposerConfigManager.getInstance(project).getConfig(context)
      return project.service<ComposerLibraryServiceFactory>().getOrCreate(configFile)
    }

    @JvmStatic
    fun getInstance(project: Project, context: VirtualFile?): ComposerLibraryService {
      val configFile = ComposerConfigManager.getInstance(project).getConfig(context)
      return project.service<ComposerLibraryServiceFactory>().getOrCreate(configFile)
    }

    @JvmStatic
    fun remove(project: Project, configPath: String) {
      project.service<ComposerLibraryServiceFactory>().remove(configPath)
    }
  }

  override fun dispose() {
    composerConfigListeners.values.forEach {
      ComposerDataService.getInstance(project).removeConfigListener(it)
    }

    composerConfigListeners.clear()
  }
}

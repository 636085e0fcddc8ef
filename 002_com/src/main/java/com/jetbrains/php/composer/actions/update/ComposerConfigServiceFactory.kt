/*
 * Caches one service instance per Composer config path and keeps that cache in step when a config
 * path changes. getOrCreateInstance resolves a file to its config, stores the first instance
 * created for that path, and registers one path-change listener per path with ComposerDataService.
 * The listener moves or drops the cached instance. dispose unregisters every listener it added.
 */
package com.jetbrains.php.composer.actions.update

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.php.composer.ComposerConfigListener
import com.jetbrains.php.composer.ComposerDataService
import com.jetbrains.php.composer.configData.ComposerConfigManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Helper factory class, keeps services depending on Composer configuration files and deletes them when File-to-Config binding change.
 */
abstract class ComposerConfigServiceFactory<T>(protected val project: Project) : Disposable {
  private val instances: ConcurrentHashMap<String, T> = ConcurrentHashMap()
  private val removeListeners: ConcurrentHashMap<String, ComposerConfigListener> = ConcurrentHashMap()

  fun getOrCreateInstance(context: VirtualFile?): T? {
    val config = ComposerConfigManager.getInstance(project).getConfig(context) ?: return null
    // A new instance is created on every call. When one already exists for the path, putIfAbsent
    // keeps the stored one and the new one is simply discarded.
    val newService = createNewInstance(config)
    val instance = instances.putIfAbsent(config.path, newService) ?: newService

    // A listener object is built on each call, but the putIfAbsent below registers only the first
    // one made for a given path.
    val removeConfigListener: ComposerConfigListener =
      object : ComposerConfigListener {
        override fun configPathChanged(oldPath: String?, newPath: String?, isWellConfigured: Boolean) {
          if (oldPath == null) return

          // The instance follows the config to its new path only when a new path exists and the
          // config is well configured. Otherwise it is dropped, and the next lookup creates a
          // fresh one.
          if (newPath != null && isWellConfigured) {
            instances[oldPath]?.let {
              instances[newPath] = it
            }
          }
          instances.remove(oldPath)
        }
      }
    if (removeListeners.putIfAbsent(config.path, removeConfigListener) == null) {
      ComposerDataService.getInstance(project).addConfigListener(removeConfigListener)
    }

    return instance
  }

  abstract fun createNewInstance(config: VirtualFile): T

  /**
   * A live view of the map's values, not a snapshot.
   */
  fun getAllInstances(): Collection<T> = instances.values

  /**
   * Only listener registrations are undone here; cached instances are left in the map.
   */
  override fun dispose() {
    removeListeners.values.forEach { ComposerDataService.getInstance(project).removeConfigListener(it) }
  }
}

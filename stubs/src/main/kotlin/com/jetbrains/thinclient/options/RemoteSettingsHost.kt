// Stand-in for the host's remote settings manager, its page groups and its composite page of a client.
package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.project.Project
import java.awt.Component
import java.util.WeakHashMap

class ThinClientRemoteSettingsManager : Disposable {
  private val caches = HashMap<Project?, DirectTransferComponentsCache>()

  /** The components of the pages shown for the project (null: the application), newest first. */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.getOrPut(project) { DirectTransferComponentsCache() }

  override fun dispose() {}

  companion object {
    private val instances = WeakHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      synchronized(instances) { instances.getOrPut(session) { ThinClientRemoteSettingsManager() } }
  }
}

/** Components handed to the settings dialog; the stand-in keeps each until it is removed, so no eviction runs. */
class DirectTransferComponentsCache {
  private val components = ArrayList<Pair<Component, () -> Unit>>()

  fun putAsFirst(component: Component, onEvicted: () -> Unit) {
    remove(component)
    components.add(0, component to onEvicted)
  }

  fun remove(component: Component) {
    components.removeIf { it.first === component }
  }

  operator fun contains(component: Component): Boolean = components.any { it.first === component }
}

/** The backend's page groups; with no backend there is none. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  fun getConfigurableFromId(project: Project?, id: String): Configurable? = null

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      ThinClientRemoteSettingsConfigurationGroupsHelper()
  }
}

/** A remote page with a local child page under it: the remote page speaks for both. */
class ThinClientCompositeConfigurableWrapper(
  private val remote: HierarchicalConfigurable,
  val child: Configurable,
) : HierarchicalConfigurable by remote {
  override fun addChild(configurable: Configurable): HierarchicalConfigurable =
    ThinClientCompositeConfigurableWrapper(this, configurable)
}

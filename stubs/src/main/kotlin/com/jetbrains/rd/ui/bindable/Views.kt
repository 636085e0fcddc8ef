// Stand-in for the host's Be-control views and converters: a control has a blank view; no component is registered by data id.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel()

class ConverterStorage {
  private val components = HashMap<Int, Any>()

  fun tryGetComponentByDataId(dataId: String): JComponent? = null

  fun tryGetComponentByDataId(dataId: Int): Any? = components[dataId]

  /** Keeps [component] under the data id of the control a client shows for it, while the lifetime lasts. */
  fun storeComponent(component: Any, model: BeControl, lifetime: Lifetime) {
    val dataId = model.dataId.valueOrNull ?: return
    components[dataId] = component
    lifetime.onTermination { components.remove(dataId) }
  }

  companion object {
    private val storages = java.util.WeakHashMap<ClientAppSession, ConverterStorage>()

    fun getInstance(session: ClientAppSession): ConverterStorage = synchronized(storages) { storages.getOrPut(session) { ConverterStorage() } }

    /** The id a client knows a component by; no component is sent to a client here. */
    fun getComponentId(component: java.awt.Component?, session: ClientAppSession): Int? = null
  }
}

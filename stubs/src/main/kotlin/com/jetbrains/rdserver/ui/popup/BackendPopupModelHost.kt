// Stand-in for the host's popup model host of a client session: the popups and balloons a client is shown.
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.PopupAnchor
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.Window

class ActivePopupsMap : ViewableMap<Int, BeAbstractPopup>() {
  /** Runs [handler] once when [key] is removed while the lifetime lasts. */
  fun adviseRemoveItem(lifetime: Lifetime, key: Int, modality: ModalityState, handler: () -> Unit) {
    adviseAddRemove(lifetime) { kind, removed, _ -> if (kind == AddRemove.Remove && removed == key) handler() }
  }
}

class BeUiModel {
  val activePopups: ActivePopupsMap = ActivePopupsMap()
  val beBalloons: ViewableMap<Int, BeBalloon> = ViewableMap()
}

class BackendPopupModelHost : Disposable {
  val uiModel: BeUiModel = BeUiModel()

  override fun dispose() {
  }

  companion object {
    private val hosts = java.util.WeakHashMap<ClientAppSession, BackendPopupModelHost>()

    fun getInstance(session: ClientAppSession): BackendPopupModelHost = synchronized(hosts) { hosts.getOrPut(session) { BackendPopupModelHost() } }
  }
}

/** The window a client shows for a popup, standing for it in the converter storage. */
class BackendPopupWindow(val owner: Window?)

/** Told when a popup created through reflection of the original popup has been shown on a client. */
interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}

fun PopupAnchor.toBeComponentAnchor(): BeComponentAnchor = BeComponentAnchor.valueOf(name)

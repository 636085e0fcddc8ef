package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.util.Key

/** The toolbar action naming the host; its presentation carries the connection status under [STATUS_KEY]. */
abstract class UnattendedHostMenuLabelAction : AnAction() {
  companion object {
    const val ACTION_PLACE: String = "UnattendedHostMenuLabel"
    /**
     * Whatever is stored under this key must be a StatusLabelUpdate, holding both icon and text.
     */
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}

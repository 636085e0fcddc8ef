// Stand-in for the host's synced settings protocol model.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.util.reactive.Signal

class SyncedSettingsModel {
  val dataSharingEnabled: Signal<Boolean> = Signal()
}

val IProtocol.syncedSettingsModel: SyncedSettingsModel get() = getOrCreateExtension { SyncedSettingsModel() }

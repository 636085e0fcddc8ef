// Stand-in for the host's HostDialogsRegistry.
package com.jetbrains.rdserver.ui.dialogs

import com.intellij.openapi.diagnostic.Logger

object HostDialogsRegistry {
  @JvmField
  val LOG: Logger = Logger.getInstance(HostDialogsRegistry::class.java)
}

/*
 * Works out whether an exit confirmation may be shown from remote-dev-host mode and a process-wide
 * nullable IntArray held in the companion, which setMonolithRunning replaces and
 * isSplitMonolithRunning reads.
 */
package com.jetbrains.rdserver.ide

import com.intellij.idea.AppMode
import com.intellij.platform.ide.core.customization.IdeLifecycleUiCustomization

class BackendSplitIdeLifecycleUiCustomization : IdeLifecycleUiCustomization() {
  /**
   * Example: on a remote dev host the result is false while the array is null, and true once it is
   * set.
   */
  override val canShowExitConfirmation: Boolean
    get() {
      val splitMonolithRunning = isSplitMonolithRunning
      var remoteDevHost = AppMode.isRemoteDevHost()
      // Inverted unless the shared state array is set
      if (splitMonolithRunning == null) {
        remoteDevHost = !remoteDevHost
      }
      return remoteDevHost
    }

  companion object {
    private var ourMonolithRunning: IntArray? = null

    init {
      if (isSplitMonolithRunning != null) {
        setMonolithRunning(IntArray(2))
      }
    }

    @JvmStatic
    fun setMonolithRunning(value: IntArray?) {
      ourMonolithRunning = value
    }

    @JvmStatic
    val isSplitMonolithRunning: IntArray?
      get() = ourMonolithRunning
  }
}

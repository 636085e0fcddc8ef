// Stand-in for the host's RestartDialog and its default implementation: nothing is shown, no restart happens.
package com.intellij.util.ui

interface RestartDialog {
  fun showRestartRequired()
}

object RestartDialogImpl {
  @JvmStatic fun showRestartRequired() {}
}

// Stand-in for the host's UISettings: the UI settings of the application, in memory.
package com.intellij.ide.ui

class UISettings {
  var uiDensity: UIDensity = UIDensity.DEFAULT

  @JvmField
  var SHOW_CLOSE_BUTTON: Boolean = true

  companion object {
    @JvmStatic
    val instance: UISettings = UISettings()
  }
}

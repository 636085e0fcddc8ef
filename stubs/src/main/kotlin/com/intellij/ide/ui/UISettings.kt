// Stand-in for the host's UISettings: the UI settings of the application, in memory.
package com.intellij.ide.ui

class UISettings {
  var uiDensity: UIDensity = UIDensity.DEFAULT

  companion object {
    @JvmStatic
    val instance: UISettings = UISettings()
  }
}

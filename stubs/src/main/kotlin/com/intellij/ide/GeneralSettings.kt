// Stand-in for the host's GeneralSettings: the IDE's general options, kept by the application.
package com.intellij.ide


class GeneralSettings {
  var isSyncOnFrameActivation: Boolean = true

  companion object {
    private val instance = GeneralSettings()

    @JvmStatic
    fun getInstance(): GeneralSettings = instance
  }
}

// Stand-in for the host's Lux client service: no remote components are shown.
package com.jetbrains.thinclient.lux

import javax.swing.JComponent

class LuxClientService {
  class LuxComponent(val panel: JComponent?)

  fun getComponentById(id: Long): LuxComponent? = null

  companion object {
    private val instance = LuxClientService()
    fun getInstance(): LuxClientService = instance
  }
}

// Stand-in for the host's Be-control views and converters: a control has a blank view; no component is registered by data id.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

fun BeControl.getView(lifetime: Lifetime): JComponent = JPanel()

class ConverterStorage {
  fun tryGetComponentByDataId(dataId: String): JComponent? = null

  companion object {
    fun getInstance(session: ClientAppSession): ConverterStorage = ConverterStorage()
  }
}

// Stand-in for the host's extension point that shows a backend component in place on a remote panel.
package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import javax.swing.JComponent

interface LuxFrontendLocalComponentBinder {
  fun accept(model: LxLocalComponent): Boolean

  fun bind(lifetime: Lifetime, model: LxLocalComponent, panel: LuxFrontendPanel): JComponent

  companion object {
    val EP_NAME: ExtensionPointName<LuxFrontendLocalComponentBinder> = ExtensionPointName.create("com.intellij.luxFrontendLocalComponentBinder")
  }
}

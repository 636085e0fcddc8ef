// Stand-in for the host's UISettings: the UI settings of the application, in memory.
package com.intellij.ide.ui

import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints

class UISettings {
  var uiDensity: UIDensity = UIDensity.DEFAULT

  @JvmField
  var SHOW_CLOSE_BUTTON: Boolean = true

  @JvmField
  var CYCLE_SCROLLING: Boolean = true

  companion object {
    @JvmStatic
    val instance: UISettings = UISettings()

    /** The stand-in has no help tooltips: plain tooltips are used. */
    @JvmStatic
    fun isIdeHelpTooltipEnabled(): Boolean = false

    /** No fractional metrics setting is made: off, as the AWT default. */
    @JvmStatic
    val editorFractionalMetricsHint: Any get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

    @JvmStatic
    fun setupAntialiasing(graphics: Graphics) {
      (graphics as Graphics2D).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT)
    }
  }
}

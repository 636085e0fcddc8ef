// Stand-in for the host's remote UI library's utilities: sizes are not scaled here, so descaling keeps them; balloon sides as positions.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.ide.model.uiautomation.BePosition

object BeUtil {
  fun descale(value: Int): Int = value

  fun toBePosition(position: Balloon.Position?): BePosition? = when (position) {
    Balloon.Position.below -> BePosition.BOTTOM
    Balloon.Position.above -> BePosition.TOP
    Balloon.Position.atLeft -> BePosition.LEFT
    Balloon.Position.atRight -> BePosition.RIGHT
    null -> null
  }
}

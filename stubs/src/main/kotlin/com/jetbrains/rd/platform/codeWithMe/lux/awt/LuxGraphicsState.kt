// Stand-in for the host's Lux graphics state: what the draw operations' state changes set.
package com.jetbrains.rd.platform.codeWithMe.lux.awt

import java.awt.AlphaComposite
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Composite
import java.awt.Font
import java.awt.Paint
import java.awt.Shape
import java.awt.Stroke
import java.awt.geom.AffineTransform

class LuxGraphicsState {
  var foregroundColor: Color = Color.BLACK
  var backgroundColor: Color = Color.WHITE
  val transform: AffineTransform = AffineTransform()
  var userClip: Shape? = null
  var font: Font? = null
  var fractionalMetrics: Boolean = false
  var textAliasing: Int = 0
  var composite: Composite = AlphaComposite.SrcOver
  var stroke: Stroke = BasicStroke()
  var paint: Paint = Color.BLACK

  fun clear() {
    foregroundColor = Color.BLACK
    backgroundColor = Color.WHITE
    transform.setToIdentity()
    userClip = null
    font = null
    fractionalMetrics = false
    textAliasing = 0
    composite = AlphaComposite.SrcOver
    stroke = BasicStroke()
    paint = Color.BLACK
  }
}

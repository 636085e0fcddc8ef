// Stand-in for the host's LuxGraphicsAdapter: the back buffer and draw-operation collector of a bound Lux window.
package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.Image

interface LuxGraphicsAdapter {
  val connection: LuxHostConnection
  val backBuffer: Image?
  var color: Color?
  var graphicsConfiguration: LuxGraphicsConfiguration?
  fun createGraphics(): Graphics2D
  fun getFontMetrics(font: Font): FontMetrics?
  fun setBackground(color: Color)
  fun setFont(font: Font)
  fun flush()
  fun drawOperationsCollected(): Int
  fun clear()
  fun dispose()
}

// Stand-in for the host's Lux model-to-AWT conversions and text rendering hints.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxAffineTransform
import com.jetbrains.rd.ide.model.LxCompositeStateChange
import com.jetbrains.rd.ide.model.LxFont
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxShape
import com.jetbrains.rd.ide.model.LxStroke
import com.jetbrains.rd.platform.colors.toColor
import java.awt.AlphaComposite
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Composite
import java.awt.CompositeContext
import java.awt.Font
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.Shape
import java.awt.Stroke
import java.awt.geom.AffineTransform
import java.awt.geom.Path2D
import java.awt.geom.Point2D
import java.awt.image.ColorModel

fun LxPoint.fromLxDouble(): Point2D = Point2D.Double(x, y)
fun LxRect.fromLx(): Rectangle = Rectangle(x, y, width, height)
@JvmName("fromLxRect")
fun fromLx(rect: LxRect): Rectangle = rect.fromLx()
fun fromLx(size: com.jetbrains.rd.ide.model.LxSize): java.awt.Dimension = java.awt.Dimension(size.width, size.height)
fun fromLx(cursor: com.jetbrains.rd.ide.model.LxCursor): java.awt.Cursor = java.awt.Cursor.getPredefinedCursor(cursor.type)
fun LxAffineTransform.fromLx(): AffineTransform = AffineTransform(m00, m10, m01, m11, m02, m12)
fun LxFont.fromLx(): Font = Font(name, style, 1).deriveFont(size)
fun LxStroke.fromLx(): Stroke = BasicStroke(width)
fun LxShape.fromLx(): Shape = Path2D.Double().apply {
  points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
  if (points.isNotEmpty()) closePath()
}
fun LxCompositeStateChange.fromLx(): Composite = xorColor?.let { XorCompositeStub(it.toColor()) } ?: AlphaComposite.getInstance(rule, alpha)

/** XOR painting with a colour, set on the graphics through setXORMode rather than as a composite. */
class XorCompositeStub(val color: Color) : Composite {
  override fun createContext(srcColorModel: ColorModel, dstColorModel: ColorModel, hints: RenderingHints): CompositeContext =
    throw UnsupportedOperationException("XOR mode is set through Graphics.setXORMode")
}

object LuxTransform {
  fun transformShape(shape: Shape?, transform: AffineTransform): Shape? = shape?.let { transform.createTransformedShape(it) }
}

fun fractionalMetricsAwtHint(enabled: Boolean): Any =
  if (enabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF

/** 0 off, 1 on, 2 subpixel (LCD). */
fun Int.toAwtHint(): Any = when (this) {
  1 -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  2 -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
  else -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
}

/** The Lux code (0 off, 1 on, 2 subpixel) of an AWT text antialiasing hint; the AWT default counts as off. */
fun textAntiAliasingHintToLx(hint: Any): Int = when (hint) {
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP -> 1
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR -> 2
  else -> 0
}

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

/** Whether client and backend measure this character alike: the Latin range whose advances they exchange. */
fun metricsAreSyncedFor(char: Char): Boolean = char.code < 128

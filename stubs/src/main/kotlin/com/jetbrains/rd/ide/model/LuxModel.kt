// Stand-in for the host's Lux drawing protocol model: draw operations, each a command after state changes.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

class LxColor(val argb: Int)
class LxPoint(val x: Double, val y: Double)
class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)
class LxAffineTransform(val m00: Double, val m10: Double, val m01: Double, val m11: Double, val m02: Double, val m12: Double)
/** A closed polygon through its points. */
class LxShape(val points: List<LxPoint>)
class LxFont(val name: String, val style: Int, val size: Float)
class LxStroke(val width: Float)
class LxImage(val id: Long)

abstract class LxPaint
class LxColorPaint(val color: LxColor) : LxPaint()
class LxGradientPaint(val point1: LxPoint, val color1: LxColor, val point2: LxPoint, val color2: LxColor, val isCyclic: Boolean) : LxPaint()
class LxRadialGradientPaint(
  val centerPoint: LxPoint, val radius: Float, val focusPoint: LxPoint, val fractions: FloatArray, val colors: List<LxColor>,
  val cycleMode: Int, val colorSpace: Int, val transform: LxAffineTransform,
) : LxPaint()
class LxLinearGradientPaint(
  val startPoint: LxPoint, val endPoint: LxPoint, val fractions: FloatArray, val colors: List<LxColor>,
  val cycleMode: Int, val colorSpace: Int, val transform: LxAffineTransform,
) : LxPaint()
class LxTexturePaint(val image: LxImage, val anchor: LxRect) : LxPaint()

abstract class LxStateChange
class LxTransformStateChange(val transform: LxAffineTransform) : LxStateChange()
class LxClipStateChange(val shape: LxShape?) : LxStateChange()
class LxBackgroundColorStateChange(val color: LxColor) : LxStateChange()
class LxPaintStateChange(val paint: LxPaint) : LxStateChange()
class LxStrokeStateChange(val strokeShape: LxStroke) : LxStateChange()
/** An alpha composite by rule, or XOR painting with [xorColor]. */
class LxCompositeStateChange(val rule: Int, val alpha: Float, val xorColor: LxColor?) : LxStateChange()
class LxFontStateChange(val font: LxFont) : LxStateChange()
class LxAliasingStateChange(val fractionalMetrics: Boolean, val textAliasing: Int) : LxStateChange()

abstract class LxDrawCommand
class LxDrawShapeCommand(val shape: LxShape) : LxDrawCommand()
class LxFillShapeCommand(val shape: LxShape) : LxDrawCommand()
class LxDrawImageCommand(val image: LxImage, val transform: LxAffineTransform, val dst: LxRect) : LxDrawCommand()
class LxDrawTextCommand(val text: String, val targetArea: LxRect) : LxDrawCommand()
abstract class LxDrawGlyphCommand : LxDrawCommand()
class LxDrawGlyphShapeCommand(val shape: LxShape) : LxDrawGlyphCommand()
class LxDrawGlyphTextCommand(val text: String, val font: LxFont, val x: Float, val y: Float, val isRtl: Boolean) : LxDrawGlyphCommand()
class LxCopyAreaCommand(val source: LxRect, val dx: Int, val dy: Int) : LxDrawCommand()
class LxClearStateCommand : LxDrawCommand()

class LxDrawOperation(val stateChanges: List<LxStateChange>, val command: LxDrawCommand)

class LxGraphics {
  val drawOperations: Signal<List<LxDrawOperation>> = Signal()
}

/** An input event sent to a remote Lux window. */
open class LxEvent

enum class LuxLayoutSource { Frontend, Backend }

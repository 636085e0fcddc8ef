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

data class LxSize(val width: Int, val height: Int)
class LxCursor(val type: Int)

enum class LuxLayoutSource { Frontend, Backend }

/** A display's bounds and scale as a client reports them. */
data class RemoteGraphicsConfigurationModel(val bounds: LxRect, val scaleX: Double, val scaleY: Double)

/** A backend component shown in place on a remote panel. */
class LxLocalComponent(val location: String?) {
  val bounds = com.jetbrains.rd.util.reactive.OptProperty<LxRect>()
  val visible = com.jetbrains.rd.util.reactive.OptProperty<Boolean>()
}

/** A remote Lux panel: its sizes and cursor set by the backend, its position, size and visibility by the client. */
open class LxPanel(val rdid: Long, val location: String?, val layoutSource: LuxLayoutSource, val graphics: LxGraphics) {
  val minimumSize = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val maximumSize = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val preferredSize = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val cursor = com.jetbrains.rd.util.reactive.OptProperty<LxCursor>()
  val localComponents = com.jetbrains.rd.util.reactive.ViewableMap<Long, LxLocalComponent>()
  val graphicsConfiguration = com.jetbrains.rd.util.reactive.OptProperty<RemoteGraphicsConfigurationModel>()
  val visible = com.jetbrains.rd.util.reactive.OptProperty<Boolean>()
  val position = com.jetbrains.rd.util.reactive.OptProperty<LxPoint>()
  val size = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val requestRepaint = com.jetbrains.rd.framework.impl.RdCall<Unit, Unit>()
}

class LxWindow(rdid: Long, location: String?, layoutSource: LuxLayoutSource, graphics: LxGraphics) :
  LxPanel(rdid, location, layoutSource, graphics)

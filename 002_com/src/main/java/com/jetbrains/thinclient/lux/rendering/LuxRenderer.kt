/*
 * Replays drawing operations from an LxGraphics model onto an off-screen buffer and paints that
 * buffer into a Swing panel. Each batch that arrives during the lifetime folds its state changes
 * into one shared LuxGraphicsState, which is pushed onto a Graphics2D from the buffer manager
 * before each command is dispatched by type. Operations that arrive before any buffer exists are
 * held, then replayed once the first buffer is created. Buffer recreation either runs at once or
 * is merged through a MergingUpdateQueue whose delay follows a registry value. Listeners are told
 * when a buffer is created, after each applied operation and after the buffer is drawn, and the
 * companion decodes and caches its strings on first use.
 */
package com.jetbrains.thinclient.lux.rendering

import com.intellij.ide.ui.UISettings
import com.intellij.openapi.Disposable
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.impl.view.FontLayoutService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfo
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.icons.HiDPIImage
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.ide.model.LxAliasingStateChange
import com.jetbrains.rd.ide.model.LxBackgroundColorStateChange
import com.jetbrains.rd.ide.model.LxClearStateCommand
import com.jetbrains.rd.ide.model.LxClipStateChange
import com.jetbrains.rd.ide.model.LxColorPaint
import com.jetbrains.rd.ide.model.LxCompositeStateChange
import com.jetbrains.rd.ide.model.LxCopyAreaCommand
import com.jetbrains.rd.ide.model.LxDrawCommand
import com.jetbrains.rd.ide.model.LxDrawGlyphCommand
import com.jetbrains.rd.ide.model.LxDrawGlyphShapeCommand
import com.jetbrains.rd.ide.model.LxDrawGlyphTextCommand
import com.jetbrains.rd.ide.model.LxDrawImageCommand
import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawShapeCommand
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxFillShapeCommand
import com.jetbrains.rd.ide.model.LxFontStateChange
import com.jetbrains.rd.ide.model.LxGradientPaint
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.ide.model.LxImage
import com.jetbrains.rd.ide.model.LxLinearGradientPaint
import com.jetbrains.rd.ide.model.LxPaint
import com.jetbrains.rd.ide.model.LxPaintStateChange
import com.jetbrains.rd.ide.model.LxRadialGradientPaint
import com.jetbrains.rd.ide.model.LxStateChange
import com.jetbrains.rd.ide.model.LxStrokeStateChange
import com.jetbrains.rd.ide.model.LxTexturePaint
import com.jetbrains.rd.ide.model.LxTransformStateChange
import com.jetbrains.rd.platform.codeWithMe.lux.LuxTransform
import com.jetbrains.rd.platform.codeWithMe.lux.XorCompositeStub
import com.jetbrains.rd.platform.codeWithMe.lux.awt.LuxGraphicsState
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxDouble
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.metricsAreSyncedFor
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.platform.colors.toColor
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.statistic.LuxRendererStatistics
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

import java.awt.GradientPaint
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.LinearGradientPaint
import java.awt.MultipleGradientPaint
import java.awt.Paint
import java.awt.RadialGradientPaint
import java.awt.RenderingHints
import java.awt.TexturePaint
import java.awt.geom.Rectangle2D
import java.awt.image.BufferedImage
import java.lang.reflect.InvocationTargetException

import kotlin.math.abs

/**
 * Owns one buffer and one graphics state for the panel; state persists across batches, so each
 * operation's state changes build on those of all earlier operations and batches must be applied
 * in the order received.
 */
internal class LuxRenderer(
    val lifetime: Lifetime,
    val component: LuxFrontendPanel,
    model: LxGraphics
) {

    /**
     * The buffer kind is fixed at construction: a volatile-image manager only when
     * useVolatileBuffer allows it, otherwise a BufferedImage manager.
     */
    private val bufferManager: LuxBufferManager = if (useVolatileBuffer()) {
        LuxVolatileImageBufferManager(component)
    } else {
        LuxBufferedImageBufferManager(component)
    }

    /**
     * Mutated in place by applyChange and reset only by an LxClearStateCommand, so a later
     * operation may rely on a font, paint or clip set many operations earlier.
     */
    private val state = LuxGraphicsState()

    private val statistics = LuxRendererStatistics()
    /**
     * Holds operations received while no buffer exists; it is drained only by the first successful
     * buffer creation in doRecreateBitmap.
     */
    private val drawOperationsBuffer = mutableListOf<LxDrawOperation>()
    /**
     * Called synchronously, in list order, from the renderer's own drawing and buffer paths.
     */
    val listeners = mutableListOf<LuxRendererListener>()
    /**
     * Ends with the lifetime and bounds the registry listener and the update queue declared below.
     */
    private val disposable: Disposable = lifetime.createNestedDisposable(
        decodeString(1584505230 - 23593, 1584505230 - 12192, 85837631901454L.toInt())
    )

    /**
     * Its integer value is the merge delay for buffer recreation; a value of 0 makes recreation
     * immediate, as queueRecreateBitmap shows.
     */
    private val updateBitmapTimespan: RegistryValue = Registry.get(
        decodeString(1584505230 - 23596, 1584505230 - 34309, 85837631901454L.toInt())
    )
    /**
     * Starts with the current registry delay and is created active; ANY_COMPONENT means it is not
     * tied to a particular component.
     */
    private val updateBitmapQueue = MergingUpdateQueue(
        decodeString(1584505230 - 23598, 1584505230 - 26316, 85837631901454L.toInt()),
        updateBitmapTimespan.asInteger(),
        true,
        MergingUpdateQueue.ANY_COMPONENT,
        disposable,
    )

    init {
        // Keeps the queue's merge delay in step with the registry value for as long as the nested
        // disposable lives.
        updateBitmapTimespan.addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                updateBitmapQueue.mergingTimeSpan = value.asInteger()
            }
        }, disposable)

        // Each non-empty batch is either drawn at once or, when no buffer exists yet, appended to
        // drawOperationsBuffer for later replay.
        model.drawOperations.advise(lifetime) {
            if (it.isEmpty()) return@advise
            if (bufferManager.hasBuffer()) {
                processDrawOperations(it)
            } else {
                // no bitmap yet: keep the operations until the buffer is created
                drawOperationsBuffer.addAll(it)
            }
        }
        // Releases the buffer when the lifetime ends, separately from the nested disposable.
        lifetime.onTermination {
            bufferManager.dispose()
        }
    }

    /**
     * The first call creates the buffer synchronously so held operations can be drawn straight
     * away; later calls, such as on a size change, go through queueRecreateBitmap.
     */
    fun updateRenderer() {
        if (!bufferManager.hasBuffer()) {
            doRecreateBitmap()
            return
        }
        queueRecreateBitmap()
    }

    private fun queueRecreateBitmap() {
        // With a delay of 0 the queue is bypassed and the buffer is recreated in the caller's
        // thread.
        if (updateBitmapTimespan.asInteger() == 0) {
            doRecreateBitmap()
            return
        }
        // BitmapUpdate.canEat lets queued recreations absorb each other, so several requests
        // within one delay lead to a single recreation.
        updateBitmapQueue.queue(BitmapUpdate())
    }

    /**
     * A false result from recreateBuffer skips both the replay and the listener notification; held
     * operations are replayed only on the change from no buffer to a buffer.
     */
    private fun doRecreateBitmap() {
        // Read before recreateBuffer so the replay below happens only when no buffer existed
        // beforehand.
        val hadBuffer = bufferManager.hasBuffer()
        if (!bufferManager.recreateBuffer()) return
        if (!hadBuffer && drawOperationsBuffer.isNotEmpty()) {
            processDrawOperations(drawOperationsBuffer)
            // Cleared right after the replay so the same operations are never drawn twice.
            drawOperationsBuffer.clear()
        }
        listeners.forEach { it.afterBitmapBufferCreated() }
    }

    /**
     * Throws IllegalStateException if the buffer manager supplies no graphics; the caller owns the
     * returned object and must dispose it. Shape antialiasing is forced on after the UI-settings
     * setup, so it holds whatever that setup chose.
     */
    private fun getGraphics(): Graphics2D {
        val graphics = checkNotNull(bufferManager.createGraphics()) {
            decodeString(-1730124000 - 30735, 1730124000 + 41735, 41972150592894L.toInt())
        }
        UISettings.setupAntialiasing(graphics)
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        return graphics
    }

    /**
     * Flushing the queue first runs any pending buffer recreation, so the batch lands on the
     * current buffer; one Graphics2D is then reused for every operation of the batch.
     */
    private fun processDrawOperations(operations: List<LxDrawOperation>) {
        val key = 87991629165487L.toInt()
        logger.trace {
            decodeString(-634116660 - 60413, -634116660 - 57288, key) + operations.size +
                decodeString(-634116660 - 60414, 634116660 + 51778, key)
        }
        updateBitmapQueue.flush()

        val graphics = getGraphics()
        try {
            operations.forEachIndexed { index, operation ->
                // the clip is reapplied for the first operation and after clip or transform changes
                var updateClip = index == 0
                // Every state change is folded into the shared state before the command runs; for
                // changes [paint, clip] the clip change turns updateClip on and later changes
                // cannot turn it off again.
                for (change in operation.stateChanges) {
                    state.applyChange(change)
                    if (!updateClip) {
                        updateClip = change is LxClipStateChange || change is LxTransformStateChange
                    }
                }
                // Color, font, hints, composite, stroke and paint are reapplied for every
                // operation; only the clip is conditional.
                state.applyToGraphics(graphics, updateClip)
                drawCommand(operation.command, graphics)
                listeners.forEach { it.afterDrawOperationAppliedOnBuffer(operation) }
            }
            // Statistics and the repaint request happen once per batch rather than once per
            // operation.
            statistics.gatherStatistics(operations)
            component.repaint()
        } finally {
            // Runs even when a command throws; operations after a failing one in the same batch
            // are not drawn.
            graphics.dispose()
        }
    }

    /**
     * LxClearStateCommand resets the shared state instead of drawing; an unknown command type is
     * only logged as an error, so the rest of the batch is still drawn.
     */
    private fun drawCommand(cmd: LxDrawCommand, graphics: Graphics2D) {
        when (cmd) {
            is LxDrawShapeCommand -> drawLxShape(cmd, graphics)
            is LxFillShapeCommand -> fillLxShape(cmd, graphics)
            is LxDrawImageCommand -> drawLxImage(cmd, graphics)
            is LxDrawTextCommand -> drawLxText(cmd, graphics)
            is LxDrawGlyphCommand -> drawLxGlyph(cmd, graphics)
            is LxCopyAreaCommand -> copyLxArea(cmd, graphics)
            is LxClearStateCommand -> state.clear()
            else -> logger.error(
                decodeString(626383530 - 52303, -626383530 + 38322, 34505140896825L.toInt()) + cmd
            )
        }
    }

    /**
     * The stored clip is mapped through the inverse of the current transform before being set, so
     * it stays fixed in device space when the transform changes; with a 2x scale a stored clip of
     * 0,0,100,100 is set as 0,0,50,50. createInverse throws for a non-invertible transform such as
     * a zero scale.
     */
    private fun LuxGraphicsState.applyToGraphics(graphics: Graphics2D, updateClip: Boolean) {
        graphics.color = foregroundColor
        graphics.background = backgroundColor
        graphics.transform = transform
        if (updateClip) {
            graphics.clip = LuxTransform.transformShape(userClip, transform.createInverse())
        }
        graphics.font = font
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, fractionalMetricsAwtHint(fractionalMetrics))
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAliasing.toAwtHint())

        val currentComposite = composite
        // An XOR stub is not set as a Composite; it is turned into setXORMode with its color.
        if (currentComposite is XorCompositeStub) {
            graphics.setXORMode(currentComposite.color)
        } else {
            graphics.composite = currentComposite
        }
        graphics.stroke = stroke
        // Set after color, so a gradient or texture paint in the state takes precedence over the
        // foreground color set above.
        graphics.paint = paint
    }

    /**
     * Each instance gets a fresh identity object, so merging depends on canEat rather than on
     * identity.
     */
    private inner class BitmapUpdate : Update(Any()) {
        override fun run() {
            doRecreateBitmap()
        }

        override fun canEat(update: Update): Boolean = update is BitmapUpdate
    }

    /**
     * Stroke, paint and transform come from the state already applied to graphics; only the shape
     * is converted here.
     */
    private fun drawLxShape(cmd: LxDrawShapeCommand, graphics: Graphics2D) {
        graphics.draw(cmd.shape.fromLx())
    }

    private fun fillLxShape(cmd: LxFillShapeCommand, graphics: Graphics2D) {
        graphics.fill(cmd.shape.fromLx())
    }

    /**
     * Glyph shapes are filled as outlines; glyph text is laid out with the command's own font
     * rather than the state font, honouring its right-to-left flag.
     */
    private fun drawLxGlyph(cmd: LxDrawGlyphCommand, graphics: Graphics2D) {
        when (cmd) {
            is LxDrawGlyphShapeCommand -> graphics.fill(cmd.shape.fromLx())
            is LxDrawGlyphTextCommand -> {
                val layoutService = FontLayoutService.getInstance()
                val fontRenderContext = graphics.fontRenderContext
                val chars = cmd.text.toCharArray()
                // The fallback is picked from the actual characters, so a font that cannot show
                // some of them is replaced before layout.
                val font = UIUtil.getFontWithFallbackIfNeeded(cmd.font.fromLx(), chars)
                graphics.drawGlyphVector(
                    layoutService.layoutGlyphVector(font, fontRenderContext!!, chars, 0, chars.size, cmd.isRtl),
                    cmd.x,
                    cmd.y
                )
            }
        }
    }

    /**
     * Copies pixels inside the buffer by the command's offset; Graphics.copyArea works in the
     * current user space, so the applied transform also affects the source rectangle and offset.
     */
    private fun copyLxArea(cmd: LxCopyAreaCommand, graphics: Graphics2D) {
        with(cmd.source) {
            graphics.copyArea(x, y, width, height, cmd.dx, cmd.dy)
        }
    }

    /**
     * Drawn in the state font, with a fallback when needed; when the first character's metrics are
     * not synced, each character is fitted into an equal slice of the target area.
     */
    private fun drawLxText(cmd: LxDrawTextCommand, graphics: Graphics2D) {
        withFontFallback(graphics, cmd.text) {
            val targetArea = cmd.targetArea.fromLx()
            if (incorrectMetricsExpected(cmd.text)) {
                drawMonospacedTextWithTransform(graphics, cmd.text, targetArea)
            } else {
                drawTextWithTransform(graphics, cmd.text, targetArea, false)
            }
        }
    }

    /**
     * Only the first character decides for the whole string, so the text must be non-empty.
     */
    private fun incorrectMetricsExpected(text: String): Boolean {
        return !metricsAreSyncedFor(text[0])
    }

    /**
     * canDisplayUpTo returns -1 when every character can be shown; otherwise the fallback font is
     * set only while drawCommand runs and the original font is put back afterwards.
     */
    private fun withFontFallback(graphics: Graphics2D, text: String, drawCommand: () -> Unit) {
        val font = graphics.font
        if (font.canDisplayUpTo(text) == -1) {
            drawCommand()
            return
        }
        graphics.font = UIUtil.getFontWithFallback(font)
        drawCommand()
        graphics.font = font
    }

    /**
     * For text "abc" with target x 10 and width 30, each slice is 10 wide, so the characters are
     * drawn at x 10, 20 and 30, each stretched to its slice and the full target height.
     */
    private fun drawMonospacedTextWithTransform(graphics: Graphics2D, text: String, targetArea: Rectangle2D) {
        var x = targetArea.x
        val charWidth = targetArea.width / text.length
        for (char in text) {
            val charArea = Rectangle2D.Double(x, targetArea.y, charWidth, targetArea.height)
            drawTextWithTransform(graphics, char.toString(), charArea, true)
            x += charWidth
        }
    }

    /**
     * targetArea.y is passed to drawString as the baseline, and the same point is the origin for
     * any scaling.
     */
    private fun drawTextWithTransform(graphics: Graphics2D, text: String, targetArea: Rectangle2D, shouldStretch: Boolean) {
        val key = 128280459874216L.toInt()
        val scale = adjustTextTransform(graphics, text, targetArea, shouldStretch)
        if (scale != null) {
            logger.debug {
                decodeString(1623301950 - 6511, 1623301950 + 4095, key) + text +
                    decodeString(1623301950 - 6510, -1623301950 - 6174, key) + graphics.font
            }
            // A copy of graphics carries the scale, so it does not leak into later operations that
            // share graphics; translating first makes the scale pivot on the target's start point.
            val scaledGraphics = graphics.create() as Graphics2D
            scaledGraphics.translate(targetArea.x, targetArea.y)
            scaledGraphics.scale(scale.first, scale.second)
            scaledGraphics.drawString(text, 0, 0)
            scaledGraphics.dispose()
            return
        }
        graphics.drawString(text, targetArea.x.toFloat(), targetArea.y.toFloat())
    }

    /**
     * Returns x and y scale factors that fit the measured string bounds to the target area, or
     * null to draw at natural size; differences within 0.3 in width and 0.1 in height count as
     * fitting.
     */
    private fun adjustTextTransform(
        graphics: Graphics2D,
        text: String,
        targetArea: Rectangle2D,
        shouldStretch: Boolean
    ): Pair<Double, Double>? {
        val key = 62563096096390L
        val fontMetrics = graphics.fontMetrics
        val stringBounds = fontMetrics.getStringBounds(text, graphics)
        val width = stringBounds.width
        val height = stringBounds.height
        val targetWidth = targetArea.width
        val targetHeight = targetArea.height
        val widthTolerance = 0.3
        val heightTolerance = 0.1
        val widthDiff = width - targetWidth
        val heightDiff = height - targetHeight

        // the text already fits the target area closely enough
        if (abs(widthDiff) <= widthTolerance && abs(heightDiff) <= heightTolerance) return null

        // A negative width or a non-positive height is logged with the metrics and font transform,
        // and the text is then drawn unscaled.
        if (width < 0.0 || height <= 0.0) {
            logger.error(
                decodeString(1692506910 + 18910, -1692506910 - 8300, key.toInt()) + width +
                    decodeString(1692506910 + 18911, 1692506910 + 1339, key.toInt()) + height +
                    decodeString(1692506910 + 18908, 1692506910 + 22916, key.toInt()) + text +
                    decodeString(1692506910 + 18909, -1692506910 - 9790, key.toInt()) + fontMetrics.font +
                    decodeString(1692506910 + 18906, -1692506910 - 18965, key.toInt()) +
                    fontMetrics.fontRenderContext.transform
            )
            return null
        }
        // A zero width would give an infinite x scale below, so such text is drawn unscaled.
        if (width == 0.0) {
            logger.debug { decodeString(1692506910 + 18907, -1692506910 + 6736, key.toInt()) + text }
            return null
        }

        // Two decoded strings are passed to a static method resolved through ReflectionLookup; any
        // exception from that method is rethrown unwrapped.
        val arguments = ReflectionLookup.packArgsOO(
            decodeString(1692506910 + 18904, -1692506910 - 23784, key.toInt()),
            decodeString(1692506910 + 18905, -1692506910 - 2294, key.toInt())
        )
        val method = ReflectionLookup.resolveMethod(8055580288421684621L, key)
        val flag = try {
            method.invoke(null, *arguments) as String?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // parseBoolean treats null and anything but a case-insensitive true as false, so the
        // detailed size-mismatch warning is logged only on a true result.
        if (java.lang.Boolean.parseBoolean(flag)) {
            // Taken from the shared state rather than graphics.font, so it can differ from a
            // fallback font that is actually in use.
            val fontName = state.font?.name
            logger.warn(
                decodeString(1692506910 + 18902, 1692506910 + 20137, key.toInt()) + text +
                    decodeString(1692506910 + 18903, 1692506910 + 13741, key.toInt()) + fontName +
                    decodeString(1692506910 + 18900, 1692506910 + 12079, key.toInt()) + widthDiff +
                    decodeString(1692506910 + 18901, -1692506910 - 23246, key.toInt()) + heightDiff +
                    decodeString(1692506910 + 18898, 1692506910 - 1948, key.toInt()) + targetWidth +
                    decodeString(1692506910 + 18901, -1692506910 - 23246, key.toInt()) + targetHeight +
                    decodeString(1692506910 + 18899, 1692506910 + 2060, key.toInt()) + width +
                    decodeString(1692506910 + 18901, -1692506910 - 23246, key.toInt()) + height
            )
        }

        // Per-character drawing fills its slice exactly in both axes: measured 8x12 in a 10x12
        // slice scales by 1.25 and 1.0.
        if (shouldStretch) {
            return Pair(targetWidth / width, targetHeight / height)
        }
        // Otherwise scaling only shrinks, each factor capped at 1.0: measured 40x12 in a 36x12
        // target gives 0.9 and 1.0.
        if (widthDiff > 0.0 || heightDiff > 0.0) {
            return Pair((targetWidth / width).coerceAtMost(1.0), (targetHeight / height).coerceAtMost(1.0))
        }
        // Text smaller than the target in both axes, such as 30x11 in 36x12, is drawn at natural
        // size.
        return null
    }

    /**
     * Images missing from the cache are skipped without drawing; the command's transform goes onto
     * a copy of graphics so later operations are not affected.
     */
    private fun drawLxImage(cmd: LxDrawImageCommand, graphics: Graphics2D) {
        val image = cmd.image.fromLx() ?: return
        val imageGraphics = graphics.create() as Graphics2D
        imageGraphics.transform(cmd.transform.fromLx())
        UIUtil.drawImage(imageGraphics, image, cmd.dst.fromLx(), null, null)
        imageGraphics.dispose()
    }

    /**
     * Looks the image up in the client service's image cache, keyed by the Lx image.
     */
    private fun LxImage.fromLx(): BufferedImage? = luxService.imageCache.getCachedImage(this)

    /**
     * Paints the current buffer onto g, then passes the same graphics to every listener in order.
     */
    fun draw(g: Graphics2D) {
        bufferManager.draw(g)
        listeners.forEach { it.afterBitmapBufferDrawn(g) }
    }

    /**
     * The transform is updated in place with setTransform; a null clip shape clears the stored
     * clip; an unknown change type throws IllegalStateException, which stops the rest of the batch
     * while graphics is still disposed.
     */
    private fun LuxGraphicsState.applyChange(state: LxStateChange) {
        when (state) {
            is LxTransformStateChange -> transform.setTransform(state.transform.fromLx())
            is LxClipStateChange -> userClip = state.shape?.fromLx()
            is LxBackgroundColorStateChange -> backgroundColor = state.color.toColor()
            is LxPaintStateChange -> paint = state.paint.fromLx()
            is LxStrokeStateChange -> stroke = state.strokeShape.fromLx()
            is LxCompositeStateChange -> composite = state.fromLx()
            is LxFontStateChange -> font = state.font.fromLx()
            is LxAliasingStateChange -> {
                fractionalMetrics = state.fractionalMetrics
                textAliasing = state.textAliasing
            }
            else -> error(decodeString(682874700 + 60111, -682874700 - 54478, 125966412892242L.toInt()) + state)
        }
    }

    /**
     * Cycle and color-space modes arrive as ordinals into the AWT enums, so an out-of-range value
     * throws ArrayIndexOutOfBoundsException.
     */
    private fun LxPaint.fromLx(): Paint {
        return when (val paint = this) {
            is LxColorPaint -> paint.color.toColor()
            is LxGradientPaint -> GradientPaint(
                paint.point1.fromLxDouble(),
                paint.color1.toColor(),
                paint.point2.fromLxDouble(),
                paint.color2.toColor(),
                paint.isCyclic
            )
            is LxRadialGradientPaint -> RadialGradientPaint(
                paint.centerPoint.fromLxDouble(),
                paint.radius,
                paint.focusPoint.fromLxDouble(),
                paint.fractions,
                paint.colors.map { it.toColor() }.toTypedArray(),
                MultipleGradientPaint.CycleMethod.values()[paint.cycleMode],
                MultipleGradientPaint.ColorSpaceType.values()[paint.colorSpace],
                paint.transform.fromLx()
            )
            is LxLinearGradientPaint -> LinearGradientPaint(
                paint.startPoint.fromLxDouble(),
                paint.endPoint.fromLxDouble(),
                paint.fractions,
                paint.colors.map { it.toColor() }.toTypedArray(),
                MultipleGradientPaint.CycleMethod.values()[paint.cycleMode],
                MultipleGradientPaint.ColorSpaceType.values()[paint.colorSpace],
                paint.transform.fromLx()
            )
            is LxTexturePaint -> {
                val cachedImage = paint.image.fromLx()
                // HiDPI images are textured with their underlying raster
                val textureImage = (cachedImage as? HiDPIImage)?.delegate as? BufferedImage ?: cachedImage
                // The anchor rectangle sets where one tile of the image lies in user space, and
                // the pattern repeats from there.
                TexturePaint(
                    textureImage,
                    Rectangle2D.Double(
                        paint.anchor.x.toDouble(),
                        paint.anchor.y.toDouble(),
                        paint.anchor.width.toDouble(),
                        paint.anchor.height.toDouble()
                    )
                )
            }
            else -> error(decodeString(-374860200 + 37760, -374860200 + 44319, 36915618718610L.toInt()) + paint)
        }
    }

    /**
     * Delegates to the buffer manager's own size figure.
     */
    fun getBitmapSizeInBytes() = bufferManager.getBufferSizeInBytes()

    /**
     * Shared by every renderer: string tables, decode caches and helpers that need no instance.
     */
    companion object {
        // Indexed by the low byte of an encoded string's first character to pick the shift used in
        // decode; it belongs with encodedStrings.
        private val stringShifts = intArrayOf(
            165, 168, 218, 63, 36, 192, 67, 141, 208, 45,
            56, 22, 187, 35, 137, 43, 8, 147, 105, 246,
            236, 161, 162, 135, 51, 107, 229, 91, 1, 216,
            136, 179, 9, 154, 204, 233, 205, 61, 224, 196,
            207, 79, 217, 94, 220, 148, 16, 44, 110, 127,
            54, 155, 78, 21, 102, 253, 129, 3, 138, 89,
            232, 26, 133, 77, 247, 76, 126, 42, 11, 116,
            123, 212, 14, 68, 74, 70, 163, 214, 90, 97,
            188, 252, 140, 184, 238, 164, 34, 221, 226, 121,
            33, 86, 139, 55, 210, 113, 173, 10, 145, 115,
            25, 30, 230, 98, 191, 108, 62, 130, 171, 153,
            124, 17, 92, 12, 159, 104, 81, 255, 47, 58,
            151, 193, 71, 5, 53, 69, 142, 201, 7, 225,
            200, 122, 118, 166, 228, 4, 39, 248, 250, 237,
            197, 57, 24, 95, 235, 72, 144, 160, 194, 240,
            150, 31, 82, 29, 37, 109, 180, 87, 222, 231,
            234, 13, 242, 249, 88, 167, 181, 189, 40, 6,
            65, 18, 112, 178, 185, 111, 41, 209, 175, 211,
            143, 73, 50, 85, 169, 119, 99, 174, 177, 206,
            117, 158, 84, 20, 156, 93, 128, 186, 146, 245,
            243, 215, 223, 132, 83, 134, 114, 157, 182, 172,
            46, 202, 38, 60, 52, 96, 176, 190, 125, 28,
            27, 59, 2, 66, 251, 239, 80, 120, 244, 195,
            198, 199, 219, 152, 48, 32, 101, 227, 64, 213,
            15, 0, 103, 131, 49, 23, 203, 100, 241, 106,
            149, 170, 183, 254, 75, 19
        )

        // The same role as stringShifts, used only by decodeCompanionString with the companion
        // string table.
        private val companionStringShifts = intArrayOf(
            90, 34, 230, 214, 33, 49, 106, 30, 42, 8,
            128, 22, 197, 215, 50, 139, 12, 239, 146, 104,
            251, 45, 102, 213, 132, 110, 207, 247, 89, 160,
            240, 119, 101, 226, 27, 243, 163, 0, 46, 178,
            64, 13, 125, 100, 61, 166, 95, 98, 73, 237,
            18, 9, 149, 112, 5, 205, 23, 48, 37, 133,
            202, 164, 76, 189, 52, 170, 179, 204, 63, 29,
            82, 168, 103, 190, 147, 65, 57, 56, 194, 203,
            134, 250, 43, 19, 222, 32, 59, 38, 221, 253,
            81, 157, 224, 15, 255, 71, 24, 159, 60, 173,
            172, 144, 201, 17, 16, 116, 105, 72, 236, 212,
            97, 254, 115, 11, 162, 252, 186, 68, 206, 138,
            158, 21, 111, 196, 130, 218, 80, 74, 249, 70,
            150, 208, 209, 44, 193, 6, 188, 175, 10, 141,
            187, 210, 129, 199, 53, 127, 118, 177, 151, 183,
            131, 54, 92, 121, 137, 143, 117, 184, 180, 99,
            26, 171, 185, 28, 20, 219, 88, 25, 31, 246,
            96, 3, 40, 176, 161, 78, 142, 153, 91, 216,
            235, 225, 123, 232, 227, 231, 154, 4, 200, 238,
            51, 148, 145, 181, 2, 167, 69, 136, 86, 182,
            55, 169, 126, 79, 67, 135, 94, 223, 108, 228,
            245, 114, 107, 124, 58, 191, 192, 152, 198, 241,
            39, 84, 35, 140, 1, 93, 66, 113, 122, 248,
            75, 217, 62, 14, 233, 85, 47, 220, 120, 242,
            155, 234, 174, 87, 41, 77, 244, 36, 156, 83,
            211, 7, 195, 165, 229, 109
        )

        // Filled once when the companion initializes; its entries match the 35 cache slots in
        // decodedStrings.
        private val encodedStrings: Array<String> = ArrayList<String>(35).also {
            unpackStrings("", 8, 16, intArrayOf(28, 66, 70, 54, 117, 52, 57), it)
            unpackStrings("", 21, 92, intArrayOf(28, 66, 70, 54, 117, 52, 57), it)
        }.toTypedArray()
        // One cache slot per encoded string, null until that string is first decoded.
        private val decodedStrings = arrayOfNulls<String>(35)

        // The companion's own table, read only through decodeCompanionString and cached in
        // companionDecodedStrings.
        private val companionEncodedStrings: Array<String> = ArrayList<String>(2).also {
            unpackStrings("", 65, 22, intArrayOf(37, 44, 59, 12, 53, 57, 9), it)
        }.toTypedArray()
        private val companionDecodedStrings = arrayOfNulls<String>(2)

        // Looked up on each access rather than stored.
        private val luxService: LuxClientService
            get() = LuxClientService.getInstance()

        // On Windows a volatile buffer is used only when the default screen configuration reports
        // accelerated images; elsewhere, and on accelerated Windows, a registry flag decides.
        private fun useVolatileBuffer(): Boolean {
            val key = 106580245843496L.toInt()
            if (SystemInfo.isWindows) {
                val accelerated = GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice
                    .defaultConfiguration.imageCapabilities.isAccelerated
                logger.debug { decodeCompanionString(632412750 - 4077, -632412750 - 5520, key) + accelerated }
                if (!accelerated) return false
            }
            return Registry.`is`(decodeCompanionString(632412750 - 4078, 632412750 - 14226, key))
        }

        /**
         * Splits [packed] into chunks, each one prefixed by its length (the first one is [firstLength] long),
         * and unmasks every chunk with [base] and [keys].
         */
        private fun unpackStrings(packed: String, firstLength: Int, base: Int, keys: IntArray, into: MutableList<String>) {
            // With firstLength 3, the first chunk is packed[0..3), the character at index 3 gives
            // the next chunk's length, and that chunk starts at index 4.
            var length = firstLength
            var offset = -1
            while (true) {
                offset++
                val chars = packed.substring(offset, offset + length).toCharArray()
                var index = 0
                do {
                    // Each character is XORed with base combined with one of the seven keys,
                    // cycling by position within the chunk.
                    chars[index] = (chars[index].code xor (base xor keys[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                into.add(String(chars).intern())
                offset += length
                // Stops once a chunk reaches the end of packed; otherwise the next character is
                // read as a length prefix.
                if (offset >= packed.length) return
                length = packed[offset].code
            }
        }

        // Uses the main table, cache, shifts and mask; the call sites' arithmetic only produces
        // the index and seed used by decode.
        private fun decodeString(index: Int, seed: Int, key: Int): String =
            decode(encodedStrings, decodedStrings, stringShifts, 0xffff8a68.toInt(), index, seed, key)

        // Same scheme as decodeString but with the companion table, cache, shifts and mask.
        private fun decodeCompanionString(index: Int, seed: Int, key: Int): String =
            decode(companionEncodedStrings, companionDecodedStrings, companionStringShifts, 0x4449, index, seed, key)

        // Decodes the selected string once and caches the result.
        private fun decode(
            encoded: Array<String>,
            decoded: Array<String?>,
            shifts: IntArray,
            mask: Int,
            index: Int,
            seed: Int,
            key: Int
        ): String {
            // The slot is the low 16 bits of index xor key xor mask and must fall inside the
            // table; later calls for the same slot return the cached string.
            val slot = (index xor key xor mask) and 0xffff
            decoded[slot]?.let { return it }
            val chars = encoded[slot].toCharArray()
            // The shift depends on the first encoded character, so it is read before any character
            // is changed.
            val shift = shifts[chars[0].code and 0xff]
            val mixed = seed xor key
            // The two starting keys come from the low and next-lowest bytes of seed xor key, each
            // minus the shift and wrapped into 0..255; low bytes 0x1234 with shift 0x40 give even
            // 0xF4 and odd 0xD2.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            // Even and odd positions have separate running keys; after each character is unmasked
            // its key is rotated right by 3 within a byte and mixed with that decoded character,
            // so each output depends on all earlier characters of the same parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor even).toChar()
                    even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and stored so later calls for this slot skip decoding.
            val result = String(chars).intern()
            decoded[slot] = result
            return result
        }
    }
}

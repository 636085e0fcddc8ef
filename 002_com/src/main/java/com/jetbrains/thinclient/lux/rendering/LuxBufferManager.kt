package com.jetbrains.thinclient.lux.rendering

import java.awt.Graphics2D
import java.awt.Image
import java.awt.image.BufferedImage
import java.awt.image.VolatileImage
import javax.swing.JComponent

/** The bitmap a remote window is drawn into, sized to its component, and painted onto it. */
internal abstract class LuxBufferManager(protected val component: JComponent) {
  protected abstract val buffer: Image?

  fun hasBuffer(): Boolean = buffer != null

  /** Makes a buffer of the component's size, keeping what the old one showed; false when the component has no size. */
  fun recreateBuffer(): Boolean {
    val width = component.width
    val height = component.height
    // A component not yet laid out has zero size, and a zero-sized image cannot be made.
    if (width <= 0 || height <= 0) return false
    val old = buffer
    // When no image can be made, for example when the screen offers no volatile image, the old
    // buffer stays.
    val created = createBuffer(width, height) ?: return false
    if (old != null) {
      // The old content is kept at the top-left corner. A larger buffer leaves its new area blank;
      // a smaller one clips.
      created.graphics.let { it.drawImage(old, 0, 0, null); it.dispose() }
      old.flush()
    }
    return true
  }

  /**
   * Implementations must also store the image as buffer, since callers read it back only through
   * that property.
   */
  protected abstract fun createBuffer(width: Int, height: Int): Image?

  fun createGraphics(): Graphics2D? = buffer?.graphics as Graphics2D?

  fun draw(g: Graphics2D) {
    buffer?.let { g.drawImage(it, 0, 0, null) }
  }

  /**
   * Assumes 4 bytes per pixel: 1920 × 1080 gives 8,294,400. The math uses Long so that large sizes
   * do not overflow Int.
   */
  fun getBufferSizeInBytes(): Long = buffer?.let { it.getWidth(null).toLong() * it.getHeight(null) * 4 } ?: 0

  fun dispose() {
    buffer?.flush()
  }
}

internal class LuxBufferedImageBufferManager(component: JComponent) : LuxBufferManager(component) {
  override var buffer: BufferedImage? = null

  override fun createBuffer(width: Int, height: Int): Image? =
    BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).also { buffer = it }
}

/** A buffer in video memory, where the component's screen offers one. */
internal class LuxVolatileImageBufferManager(component: JComponent) : LuxBufferManager(component) {
  override var buffer: VolatileImage? = null

  override fun createBuffer(width: Int, height: Int): Image? =
    component.createVolatileImage(width, height)?.also { buffer = it }
}

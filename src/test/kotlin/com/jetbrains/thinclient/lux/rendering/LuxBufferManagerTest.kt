/*
 * Checks that the buffered-image buffer manager makes no buffer while its component has zero size,
 * and that recreating the buffer at a larger size keeps the pixels drawn into the old one.
 */
package com.jetbrains.thinclient.lux.rendering

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.image.BufferedImage
import javax.swing.JPanel

class LuxBufferManagerTest {
  @Test
  fun aRecreatedBufferKeepsWhatWasDrawn() {
    val panel = JPanel()
    val manager = LuxBufferedImageBufferManager(panel)
    assertFalse(manager.recreateBuffer())
    assertFalse(manager.hasBuffer())

    panel.setSize(4, 4)
    assertTrue(manager.recreateBuffer())
    manager.createGraphics()!!.run { color = Color.RED; fillRect(0, 0, 2, 2); dispose() }
    panel.setSize(8, 8)
    assertTrue(manager.recreateBuffer())
    // An 8 by 8 buffer at 4 bytes a pixel gives 8 * 8 * 4 = 256 bytes.
    assertEquals(8L * 8 * 4, manager.getBufferSizeInBytes())

    val shown = BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB)
    shown.createGraphics().run { manager.draw(this); dispose() }
    assertEquals(Color.RED.rgb, shown.getRGB(1, 1))
    // The point (5, 5) lies outside the old 4 by 4 area, so it reads as 0, fully transparent.
    assertEquals(0, shown.getRGB(5, 5))
  }
}

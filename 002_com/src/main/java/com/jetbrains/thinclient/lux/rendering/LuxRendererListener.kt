package com.jetbrains.thinclient.lux.rendering

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.LxDrawOperation
import java.awt.Graphics2D

/**
 * Logs under the renderer's class, so entries read as the renderer's own.
 */
internal val logger: Logger = Logger.getInstance(LuxRenderer::class.java)

/** Told of the renderer's bitmap buffer: when it is created, drawn on, and painted. */
interface LuxRendererListener {
  // Every callback is empty by default; implement only the ones you need.
  fun afterBitmapBufferCreated() {}

  fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation) {}

  fun afterBitmapBufferDrawn(g: Graphics2D) {}
}

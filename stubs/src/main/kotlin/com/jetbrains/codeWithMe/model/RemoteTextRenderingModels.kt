// Stand-in for the host's protocol models of a remote control session's text rendering state.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty

/**
 * This OptProperty binds to no protocol; the generated model's syncs across it.
 */
enum class FontType { UI, Editor, Monospaced }

class CharacterAdvances(
  val latinAdvances: FloatArray,
  val cjkSampleAdvance: Float,
  val hangulSampleAdvance: Float,
)

class FontMetrics(
  val fontType: FontType,
  val fontStyle: Int,
  val fontSize: Float,
  val windowToImageScale: Float,
  val antialiasingHint: Int,
  val fractionalMetrics: Boolean,
  val characterAdvances: CharacterAdvances,
)

class RemoteTextRenderingProperties(
  val uiAntialiasingHint: Int,
  val uiFractionalMetrics: Boolean,
  val editorAntialiasingHint: Int,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

class RemoteControlSession {
  val textRenderingProperties = OptProperty<RemoteTextRenderingProperties>()
}

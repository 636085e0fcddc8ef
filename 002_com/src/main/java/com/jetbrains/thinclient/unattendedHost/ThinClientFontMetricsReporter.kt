/*
 * Collects font measurements on the host and publishes them to a remote control session, so the
 * other side can lay out text with matching glyph widths. initialize subscribes to display,
 * look-and-feel, color scheme and two registry changes, and each of these leads to
 * updateFontMetrics. When a registry flag is on, updateFontMetrics builds a
 * RemoteTextRenderingProperties through getTextRenderingProperties. That builder reads the current
 * anti-aliasing and fractional metrics hints and the cached monitor scales, then measures UI,
 * editor and console fonts through captureMetricsForScales and captureMetrics. Log texts,
 * UIManager keys, font names and registry keys come from a companion string table that
 * decodeString unmasks on first use.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.FontMetricsAccessor
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.GraphicsEnvironment
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.UIManager

import sun.java2d.SunGraphicsEnvironment

/**
 * Holds the monitor scale state and the update logic. The static string table and the measuring
 * helpers live in the companion.
 */
class ThinClientFontMetricsReporter {
  companion object {
    // Masked string table, filled from the packed blobs below
    private val packedStrings = arrayOfNulls<String>(36)

    // Unmasked strings, filled on first lookup
    private val stringCache = arrayOfNulls<String>(36)

    /**
     * Seven per-position masks used by unpackStrings: the character at index i of a chunk is
     * masked with CHUNK_MASK[i % 7] combined with the blob seed.
     */
    private val CHUNK_MASK = intArrayOf(86, 58, 97, 78, 118, 47, 109)

    /**
     * 256 entries, indexed by the low byte of a stored string's first character in decodeString.
     * The value found there is subtracted from both decoding keys.
     */
    private val KEY_TABLE = intArrayOf(
      79, 132, 29, 80, 187, 243, 11, 207, 211, 104,
      114, 140, 100, 75, 232, 9, 51, 120, 31, 82,
      84, 39, 229, 192, 242, 165, 108, 145, 197, 64,
      45, 181, 106, 225, 246, 69, 213, 21, 89, 44,
      126, 159, 226, 34, 168, 35, 212, 144, 149, 115,
      142, 133, 59, 85, 195, 109, 103, 136, 237, 154,
      60, 127, 96, 111, 176, 166, 167, 203, 198, 4,
      124, 101, 41, 177, 141, 87, 92, 37, 66, 224,
      158, 156, 13, 68, 123, 236, 72, 219, 8, 139,
      230, 26, 150, 134, 22, 62, 63, 148, 137, 55,
      95, 65, 49, 248, 77, 67, 170, 214, 17, 182,
      61, 70, 23, 105, 52, 112, 99, 228, 179, 160,
      7, 205, 241, 25, 110, 151, 138, 20, 74, 169,
      71, 202, 255, 234, 3, 46, 218, 217, 250, 5,
      38, 47, 200, 98, 239, 238, 24, 253, 185, 193,
      86, 223, 143, 175, 184, 247, 12, 178, 190, 221,
      50, 172, 206, 117, 16, 215, 249, 216, 233, 121,
      58, 10, 152, 107, 30, 53, 135, 57, 18, 147,
      129, 186, 78, 199, 83, 97, 1, 130, 36, 164,
      222, 252, 48, 161, 113, 28, 27, 93, 196, 0,
      90, 153, 91, 56, 118, 163, 102, 43, 208, 146,
      94, 54, 131, 240, 204, 180, 119, 125, 210, 73,
      155, 2, 245, 88, 188, 171, 173, 42, 33, 81,
      235, 116, 32, 14, 162, 19, 254, 128, 157, 191,
      122, 220, 15, 201, 194, 183, 231, 251, 189, 6,
      174, 227, 244, 76, 209, 40,
    )

    /**
     * Fills packedStrings in two passes. The second pass starts at the slot count returned by the
     * first, so the two blobs occupy consecutive slots.
     */
    init {
      val count = unpackStrings("", 70, 34, 0)
      unpackStrings("", 8, 43, count)
    }

    /**
     * Splits a packed blob into length-prefixed chunks, unmasks each chunk and stores it
     * in the string table starting at [start]. Returns the next free slot.
     */
    private fun unpackStrings(packed: String, firstLength: Int, seed: Int, start: Int): Int {
      // count is the next slot to write. It is returned so that a later blob can continue after
      // this one.
      var count = start
      var length = firstLength
      var offset = 0
      // Layout of a blob: the first chunk has firstLength characters; after that, each chunk is
      // preceded by one character whose code is that chunk's length.
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // XOR with the same mask restores the stored value. For a 10-character chunk, positions
          // 7 to 9 reuse masks 0 to 2.
          chars[i] = (chars[i].code xor (seed xor CHUNK_MASK[i % 7])).toChar()
        }
        packedStrings[count++] = String(chars).intern()
        offset += length
        // The loop ends only when the offset reaches or passes the blob's end. A length character
        // that points past the end makes substring throw.
        if (offset >= packed.length) {
          return count
        }
        length = packed[offset].code
        offset++
      }
    }

    /**
     * Looks up a string of the table and decodes it on first use.
     */
    private fun decodeString(id: Int, mix: Int, stringKey: Int): String {
      // The slot comes from id and stringKey, so callers pass pre-mixed constants rather than raw
      // indexes. The result must fall inside the 36-entry tables, or the lookup throws.
      val slot = (id xor stringKey xor 0x79ad) and 0xffff
      // Decoding happens once per slot. Later calls return the cached, interned result even if
      // they pass a different mix value.
      if (stringCache[slot] == null) {
        val chars = packedStrings[slot]!!.toCharArray()
        val offset = KEY_TABLE[chars[0].code and 0xff]
        val seed = mix xor stringKey
        // Two separate byte keys are used. The even positions take the low byte of seed and the
        // odd positions take the next byte, each reduced by the table offset and wrapped into 0 to
        // 255. Example: a low byte of 10 and an offset of 30 give -20, which wraps to 236.
        var evenKey = (seed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((seed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character, its key is rotated right by 3 bits within a byte and XORed
            // with the character just decoded. So each character's key depends on all earlier
            // characters of the same parity, and the string must be decoded in order from the
            // start.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }

    /**
     * Get information about the positions of characters in a font.
     */
    private fun captureMetrics(
      fontMetricsAccessor: FontMetricsAccessor,
      fontType: FontType,
      font: Font,
      fontStyle: Int,
      fontSize: Float,
      transform: AffineTransform,
      antialiasingHint: Any,
      fractionalMetricsHint: Any?
    ): FontMetrics {
      // Every measurement in this call shares one render context, built from the monitor scale
      // transform and the two hints, so the widths match what that scale and mode would render.
      val frc = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)

      // Get the character advances for basic Latin characters
      val metrics = fontMetricsAccessor.getMetrics(font, frc)
      // Collects 128 widths, one for each code point from 0 to 127, in code point order. The
      // receiver can index the array directly by character code.
      val advances = (0..127).map {
        fontMetricsAccessor.codePointWidth(metrics, it)
      }.toFloatArray()

      // Get the character advances for common CJK characters
      val realFont = if (fontType == FontType.Editor) {
        // For editor fonts, the CJK and Hangul samples are measured on the version of the font
        // that has fallback, since the base font alone may lack those glyphs. The Latin widths
        // above still come from the base font.
        UIUtil.getFontWithFallback(font)
      } else {
        font
      }
      val fallbackMetrics = fontMetricsAccessor.getMetrics(realFont, frc)
      val fallbackAscii = fontMetricsAccessor.codePointWidth(fallbackMetrics, '一'.code)
      val fallbackHangul = fontMetricsAccessor.codePointWidth(fallbackMetrics, '가'.code)

      // windowToImageScale is taken from scaleX only. captureMetricsForScales always builds
      // uniform scale transforms, so scaleX and scaleY are equal.
      return FontMetrics(
        fontType = fontType,
        fontStyle = fontStyle,
        fontSize = fontSize,
        windowToImageScale = transform.scaleX.toFloat(),
        antialiasingHint = textAntiAliasingHintToLx(antialiasingHint),
        fractionalMetrics = fractionalMetricsEnabled(fractionalMetricsHint),
        characterAdvances = CharacterAdvances(
          latinAdvances = advances,
          cjkSampleAdvance = fallbackAscii,
          hangulSampleAdvance = fallbackHangul,
        )
      )
    }

    /**
     * Produces one entry per scale in the font's own mode, plus extra entries for other hint
     * combinations. For UI fonts: uiAA+uiFM, and also uiAA+editorFM when the fractional metrics
     * hints differ. For editor fonts: editorAA+editorFM, then uiAA+uiFM when either hint differs,
     * and uiAA+editorFM when both differ. Monospaced fonts get only uiAA+uiFM. Example: two scales
     * and an editor font whose hints both differ give 6 entries.
     */
    private fun captureMetricsForScales(
      scales: List<Double>,
      editorAAHint: Any?,
      uiAAHint: Any?,
      editorFMHint: Any?,
      uiFMHint: Any?,
      fontMetricsAccessor: FontMetricsAccessor,
      fontType: FontType,
      font: Font,
      fontStyle: Int,
      fontSize: Float
    ): List<FontMetrics> {
      val result = mutableListOf<FontMetrics>()

      for (scale in scales) {
        // One uniform transform per monitor scale. With an empty scale list the result is empty.
        val transform = AffineTransform.getScaleInstance(scale, scale)

        result.add(
          captureMetrics(
            fontMetricsAccessor = fontMetricsAccessor,
            fontType = fontType,
            font = font,
            fontStyle = fontStyle,
            fontSize = fontSize,
            transform = transform,
            antialiasingHint = (if (fontType == FontType.Editor) editorAAHint else uiAAHint)!!,
            fractionalMetricsHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
          )
        )

        // Also record text rendering state in the opposite rendering mode
        // while we're already here
        if ((fontType != FontType.Monospaced && editorFMHint != uiFMHint) ||
            (fontType == FontType.Editor && editorAAHint != uiAAHint)) {
          result.add(
            captureMetrics(
              fontMetricsAccessor = fontMetricsAccessor,
              fontType = fontType,
              font = font,
              fontStyle = fontStyle,
              fontSize = fontSize,
              transform = transform,
              antialiasingHint = uiAAHint!!,
              fractionalMetricsHint = if (fontType == FontType.Editor) uiFMHint else editorFMHint
            )
          )
        }
        // This third combination is added only for editor fonts where both hints differ, so that
        // mixed-mode rendering is also covered.
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          result.add(
            captureMetrics(
              fontMetricsAccessor = fontMetricsAccessor,
              fontType = fontType,
              font = font,
              fontStyle = fontStyle,
              fontSize = fontSize,
              transform = transform,
              antialiasingHint = uiAAHint!!,
              fractionalMetricsHint = editorFMHint
            )
          )
        }
      }

      return result.toList()
    }

    private val LOG = logger<ThinClientFontMetricsReporter>()
  }

  /**
   * Rounds to a whole size. Example: a base of 13 gives 14.3, which rounds to 14.
   */
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
    return Math.round(baseUiFontSize * 1.1f).toFloat()
  }

  /**
   * Get a list of font attributes (style and size) with which we expect fonts to be used
   * in the IDE.
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
    // Example for a base size of 13: (14, plain), (13, bold), (13, plain), (12, plain), (11,
    // plain) and (9, plain).
    return listOf(
      // The AI panel uses the largest font size
      Pair(aiPanelDefaultFontSize(baseUiFontSize), Font.PLAIN),
      Pair(baseUiFontSize, Font.BOLD),
      Pair(baseUiFontSize, Font.PLAIN),
      Pair(baseUiFontSize - 1, Font.PLAIN),
      Pair(baseUiFontSize - 2, Font.PLAIN),
      Pair(baseUiFontSize - 4, Font.PLAIN),
    )
  }

  /**
   * Its screen device list is re-read on every updateMonitorScales call.
   */
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

  /**
   * Scales of monitors that are currently connected.
   */
  private val monitorScales = Property<List<Double>>(listOf())

  /**
   * Stores each connected screen's horizontal scale, with duplicates removed and sorted. Example:
   * screens at 2.0, 1.0 and 1.0 give [1.0, 2.0]. Assigning the value notifies the subscriber set
   * up in initialize.
   */
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices.map { screenDevice ->
      screenDevice.defaultConfiguration.defaultTransform.scaleX
    }.distinct().sorted()
  }

  /**
   * Reads all hints once at the start, so every measurement in one report uses the same state.
   */
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 115997768628689L.toInt()
    val uiAAHint = AntialiasingType.getKeyForCurrentScope(false)
    val uiFMHint = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAAHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFMHint = UISettings.editorFractionalMetricsHint
    val scales = monitorScales.value

    val fontMetricsAccessor = JBR.getFontMetricsAccessor()

    // uiAAHint!! and editorAAHint!! throw here if either hint is null, before any metrics are
    // measured.
    LOG.info(decodeString(-708040140 - 59830, 708040140 + 53874, stringKey) + textAntiAliasingHintToLx(uiAAHint!!) +
             decodeString(-708040140 - 59829, 708040140 + 52905, stringKey) + fractionalMetricsEnabled(uiFMHint) +
             decodeString(-708040140 - 59836, -708171210 + 60850, stringKey) + textAntiAliasingHintToLx(editorAAHint!!) +
             decodeString(-708040140 - 59835, 708040140 + 44968, stringKey) + fractionalMetricsEnabled(editorFMHint) +
             decodeString(-708040140 - 59834, 708171210 - 55028, stringKey) + scales)

    val uiFont = UIManager.getFont(decodeString(-708040140 - 59833, 708171210 - 60585, stringKey))
    val uiMetrics = run {
      // UI metrics are produced only when the font named by the decoded UIManager key has one
      // specific decoded name. Otherwise the UI part is an empty list.
      if (uiFont.name == decodeString(-708040140 - 59840, 708040140 + 54513, stringKey)) {
        val metrics = typicallyUsedFontVariants(uiFont.size2D).flatMap { (fontSize, fontStyle) ->
          val font = uiFont.deriveFont(fontStyle, fontSize)
          val fontType = FontType.UI

          captureMetricsForScales(
            scales = scales,
            editorAAHint = editorAAHint,
            uiAAHint = uiAAHint,
            editorFMHint = editorFMHint,
            uiFMHint = uiFMHint,
            fontMetricsAccessor = fontMetricsAccessor,
            fontType = fontType,
            font = font,
            fontStyle = fontStyle,
            fontSize = fontSize,
          )
        }

        LOG.info(decodeString(-708040140 - 59839, 708171210 - 63946, stringKey) + uiFont.name +
                 decodeString(-708040140 - 59838, -708171210 + 62758, stringKey) +
                 metrics.map { it.fontSize }.distinct())

        metrics
      } else {
        LOG.info(decodeString(-708040140 - 59837, 708040140 + 45771, stringKey))

        listOf()
      }
    }

    // Editor metrics cover one font family only. Each size is measured in styles 0 to 3, which are
    // PLAIN, BOLD, ITALIC and BOLD|ITALIC in java.awt.Font.
    val editorMetrics = run {
      val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
      val fontFamily = fontPreferences.fontFamily

      // Only one editor font family is exported
      if (fontFamily == decodeString(-708040140 - 59842, 708171210 - 61802, stringKey)) {
        // The editor size and the UI font sizes are all reported for the editor font
        val sizes = setOf(
          fontPreferences.getSize2D(fontFamily),
          uiFont.size2D,
          aiPanelDefaultFontSize(uiFont.size2D)
        )

        // These sub-family names are passed to FontFamilyService so that each style resolves to
        // the face the editor itself would use.
        val regular = fontPreferences.regularSubFamily
        val bold = fontPreferences.boldSubFamily

        // sizes is a set, so equal sizes collapse. Example: an editor size of 13 and a UI size of
        // 13 give {13, 14} once the 14 from aiPanelDefaultFontSize is added, which means 2 sizes ×
        // 4 styles of per-scale entries.
        val metrics = sizes.flatMap { fontSize ->
          (0..3).flatMap { fontStyle ->
            val font = FontFamilyService.getFont(fontFamily, regular, bold, fontStyle, fontSize)
            val fontType = FontType.Editor

            captureMetricsForScales(
              scales = scales,
              editorAAHint = editorAAHint,
              uiAAHint = uiAAHint,
              editorFMHint = editorFMHint,
              uiFMHint = uiFMHint,
              fontMetricsAccessor = fontMetricsAccessor,
              fontType = fontType,
              font = font,
              fontStyle = fontStyle,
              fontSize = fontSize,
            )
          }
        }

        LOG.info(decodeString(-708040140 - 59848, -708040140 - 48134, stringKey) + fontFamily +
                 decodeString(-708040140 - 59847, -708040140 - 57389, stringKey) + sizes)

        metrics.toList()
      } else {
        LOG.info(decodeString(-708040140 - 59846, -708171210 + 58835, stringKey))

        listOf()
      }
    }

    // Looks up a second font through another decoded UIManager key. The local uiFont hides the
    // outer one within this block.
    val consoleMetrics = run {
      val uiFont = UIManager.getFont(decodeString(-708040140 - 59845, 708040140 + 48039, stringKey))
      val fontSize = uiFont.size2D

      if (uiFont.name == decodeString(-708040140 - 59852, -708171210 + 59879, stringKey)) {
        val metrics = captureMetricsForScales(
          scales = scales,
          editorAAHint = editorAAHint,
          uiAAHint = uiAAHint,
          editorFMHint = editorFMHint,
          uiFMHint = uiFMHint,
          fontMetricsAccessor = fontMetricsAccessor,
          fontType = FontType.Monospaced,
          font = uiFont,
          fontStyle = Font.PLAIN,
          fontSize = fontSize,
        )

        LOG.info(decodeString(-708040140 - 59851, 708040140 + 50555, stringKey) + fontSize)

        metrics
      } else {
        LOG.info(decodeString(-708040140 - 59850, -708171210 + 59096, stringKey))

        listOf()
      }
    }

    // The three groups are joined in the order UI, editor, console. Any group whose font check
    // failed adds nothing.
    return RemoteTextRenderingProperties(
      uiAntialiasingHint = textAntiAliasingHintToLx(uiAAHint),
      uiFractionalMetrics = fractionalMetricsEnabled(uiFMHint),
      editorAntialiasingHint = textAntiAliasingHintToLx(editorAAHint),
      editorFractionalMetrics = fractionalMetricsEnabled(editorFMHint),
      fontMetrics = uiMetrics + editorMetrics + consoleMetrics
    )
  }

  /**
   * Every subscription lives as long as lifetime, either directly or through disposable, which is
   * nested in lifetime and disposed with it.
   */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 50745731208960L.toInt()
    val disposable = lifetime.createNestedDisposable()

    /**
     * Add a listener that will notify us when the user changes monitors resolution or
     * whether they're using fractional scaling in their operating system settings.
     */
    lifetime.addDisplayChangeListener {
      // Display change callbacks are moved onto the UI thread before the scales are read.
      UIUtil.invokeLaterIfNeeded {
        updateMonitorScales()
      }
    }
    // Fills the scales before the subscriber below is attached, so that the monitorScales property
    // already holds the current screens.
    updateMonitorScales()
    monitorScales.advise(lifetime) {
      updateFontMetrics(session)
    }

    // Any look-and-feel or color scheme change causes a full rebuild and push of the metrics.
    application.messageBus.connect(disposable).also {
      it.subscribe(LafManagerListener.TOPIC, LafManagerListener {
        updateFontMetrics(session)
      })
      it.subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
        updateFontMetrics(session)
      })
    }

    // Changes to these two decoded registry keys also cause a full rebuild, and the listeners are
    // removed when disposable is disposed.
    Registry.get(decodeString(692573880 + 22526, 692573880 + 32689, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateFontMetrics(session)
      }
    }, disposable)
    Registry.get(decodeString(692573880 + 22521, -692573880 - 34389, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateFontMetrics(session)
      }
    }, disposable)
  }

  private fun updateFontMetrics(session: RemoteControlSession) {
    // Nothing is pushed unless the decoded registry flag is true. The default of false applies
    // when the key is absent. When the flag is on, each call measures everything again and
    // replaces the session property.
    if (Registry.`is`(decodeString(2036696730 - 51869, -2036696730 + 57802, 23280759390798L.toInt()), false)) {
      session.textRenderingProperties.set(getTextRenderingProperties())
    }
  }
}

/*
 * Helpers that copy Swing component state onto BeControl models: visibility, enabled and focus
 * flags, tooltip, borders, insets, size constraints and mnemonic text. They also dispatch a
 * synthetic click and detect modal-like window contexts. The converters are extensions that return
 * either the same control or a wrapped one, so callers can chain withBorder, withMargin and
 * withSizeConstraints. A private string table filled in init feeds decodeString, which supplies a
 * text prefix to processMnemonic and a client-property key to isComponentInModalWindowLikeContext;
 * object initialization runs init before either can be called.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.center
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext

import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

import org.jetbrains.annotations.Nls

internal object ComponentConverterUtil {
  // Encoded string table and the lazily filled cache of its decoded entries
  private val encodedStrings: Array<String?>
  /**
   * Shares its indexes with encodedStrings; a null slot means that entry has not been decoded yet,
   * and both tables hold 20 slots.
   */
  private val decodedStrings: Array<String?>

  init {
    val strings = arrayOfNulls<String>(20)
    // The second call starts at the slot count returned by the first, so the two blobs fill one
    // contiguous run of slots.
    val count = unpackStrings("", '\u0006', 86, strings, 0)
    unpackStrings("", '!', 117, strings, count)
    encodedStrings = strings
    decodedStrings = arrayOfNulls(20)
  }

  // Splits a blob of length-prefixed chunks into strings, undoing the per-character xor of each chunk
  private fun unpackStrings(blob: String, firstLength: Char, key: Int, target: Array<String?>, start: Int): Int {
    // Starts at the caller's start slot, so the returned count is the next free slot after the
    // last string written.
    var count = start
    var offset = 0
    // The first chunk's length is passed in separately; each later chunk is preceded in the blob
    // by one character whose code is that chunk's length.
    var length = firstLength.code
    while (true) {
      val chars = blob.substring(offset, offset + length).toCharArray()
      for (index in chars.indices) {
        // The mask repeats every seven characters by position within the chunk and is xored with
        // key; because xor undoes itself, the same step would also re-encode the text.
        val mask = when (index % 7) {
          0 -> 13
          1 -> 113
          2 -> 51
          3 -> 109
          4 -> 100
          5 -> 51
          else -> 15
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
      }
      // Interning lets equal strings share one instance.
      target[count++] = String(chars).intern()
      offset += length
      // Stops once the offset reaches the end of the blob; a length that reaches past the end
      // makes substring throw StringIndexOutOfBoundsException.
      if (offset >= blob.length) {
        return count
      }
      length = blob[offset].code
      offset++
    }
  }

  // Decodes an entry of the string table once and caches the result
  private fun decodeString(slot: Int, seed: Int, key: Int): String {
    // The slot is mapped to a table index by xoring it with key and the constant, then keeping the
    // low 16 bits. For example, if that xor gave 0x00010003, the index would be 3; any result of
    // 20 or more throws ArrayIndexOutOfBoundsException.
    val index = (slot xor key xor 0xffffcdb4.toInt()) and 0xffff
    // The result is decoded once and then served from the cache.
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded character selects a shift through a fixed 256-entry
      // lookup, and 255 falls to the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 165
        1 -> 112
        2 -> 31
        3 -> 8
        4 -> 77
        5 -> 158
        6 -> 140
        7 -> 220
        8 -> 69
        9 -> 65
        10 -> 107
        11 -> 254
        12 -> 72
        13 -> 193
        14 -> 199
        15 -> 113
        16 -> 50
        17 -> 134
        18 -> 127
        19 -> 237
        20 -> 35
        21 -> 73
        22 -> 110
        23 -> 40
        24 -> 6
        25 -> 56
        26 -> 232
        27 -> 205
        28 -> 207
        29 -> 41
        30 -> 93
        31 -> 48
        32 -> 145
        33 -> 87
        34 -> 154
        35 -> 46
        36 -> 246
        37 -> 179
        38 -> 156
        39 -> 121
        40 -> 157
        41 -> 20
        42 -> 141
        43 -> 83
        44 -> 128
        45 -> 234
        46 -> 67
        47 -> 70
        48 -> 153
        49 -> 228
        50 -> 89
        51 -> 39
        52 -> 216
        53 -> 34
        54 -> 14
        55 -> 138
        56 -> 152
        57 -> 253
        58 -> 139
        59 -> 118
        60 -> 162
        61 -> 233
        62 -> 129
        63 -> 175
        64 -> 33
        65 -> 136
        66 -> 74
        67 -> 173
        68 -> 142
        69 -> 28
        70 -> 36
        71 -> 163
        72 -> 47
        73 -> 42
        74 -> 160
        75 -> 58
        76 -> 94
        77 -> 30
        78 -> 249
        79 -> 221
        80 -> 88
        81 -> 15
        82 -> 159
        83 -> 63
        84 -> 16
        85 -> 60
        86 -> 52
        87 -> 53
        88 -> 61
        89 -> 95
        90 -> 186
        91 -> 114
        92 -> 247
        93 -> 166
        94 -> 217
        95 -> 176
        96 -> 137
        97 -> 106
        98 -> 104
        99 -> 198
        100 -> 231
        101 -> 143
        102 -> 215
        103 -> 57
        104 -> 131
        105 -> 202
        106 -> 241
        107 -> 229
        108 -> 0
        109 -> 10
        110 -> 130
        111 -> 24
        112 -> 191
        113 -> 235
        114 -> 168
        115 -> 155
        116 -> 79
        117 -> 45
        118 -> 230
        119 -> 82
        120 -> 17
        121 -> 132
        122 -> 240
        123 -> 255
        124 -> 126
        125 -> 119
        126 -> 239
        127 -> 75
        128 -> 115
        129 -> 99
        130 -> 49
        131 -> 18
        132 -> 244
        133 -> 44
        134 -> 66
        135 -> 197
        136 -> 226
        137 -> 214
        138 -> 105
        139 -> 206
        140 -> 170
        141 -> 225
        142 -> 181
        143 -> 223
        144 -> 133
        145 -> 125
        146 -> 4
        147 -> 219
        148 -> 174
        149 -> 7
        150 -> 9
        151 -> 169
        152 -> 144
        153 -> 150
        154 -> 147
        155 -> 135
        156 -> 98
        157 -> 203
        158 -> 68
        159 -> 171
        160 -> 26
        161 -> 21
        162 -> 22
        163 -> 146
        164 -> 100
        165 -> 201
        166 -> 196
        167 -> 212
        168 -> 54
        169 -> 238
        170 -> 90
        171 -> 120
        172 -> 109
        173 -> 37
        174 -> 184
        175 -> 11
        176 -> 248
        177 -> 29
        178 -> 180
        179 -> 116
        180 -> 243
        181 -> 149
        182 -> 190
        183 -> 189
        184 -> 62
        185 -> 224
        186 -> 178
        187 -> 187
        188 -> 200
        189 -> 92
        190 -> 204
        191 -> 151
        192 -> 96
        193 -> 245
        194 -> 76
        195 -> 86
        196 -> 55
        197 -> 195
        198 -> 227
        199 -> 210
        200 -> 85
        201 -> 59
        202 -> 80
        203 -> 164
        204 -> 108
        205 -> 84
        206 -> 213
        207 -> 1
        208 -> 97
        209 -> 211
        210 -> 177
        211 -> 188
        212 -> 167
        213 -> 101
        214 -> 103
        215 -> 209
        216 -> 91
        217 -> 236
        218 -> 148
        219 -> 185
        220 -> 194
        221 -> 251
        222 -> 38
        223 -> 12
        224 -> 27
        225 -> 161
        226 -> 2
        227 -> 124
        228 -> 117
        229 -> 102
        230 -> 250
        231 -> 23
        232 -> 19
        233 -> 3
        234 -> 222
        235 -> 51
        236 -> 192
        237 -> 218
        238 -> 242
        239 -> 43
        240 -> 81
        241 -> 13
        242 -> 78
        243 -> 123
        244 -> 208
        245 -> 183
        246 -> 25
        247 -> 32
        248 -> 172
        249 -> 182
        250 -> 111
        251 -> 5
        252 -> 122
        253 -> 64
        254 -> 71
        else -> 252
      }
      // Even positions start from the low byte of seed xor key and odd positions from the next
      // byte, each minus the shift and wrapped into 0..255. For example, a low byte of 10 with a
      // shift of 30 gives -20, which becomes 236.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Two interleaved streams run here. After each character, its stream's key is rotated right
      // by 3 within eight bits and xored with the character just decoded, so each output depends
      // on earlier outputs of the same parity. For example, a key of 1 rotates to 32 before that
      // xor.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }

  /**
   * Copies the visible, enabled, focusable and tooltip properties. invisibleState decides what a
   * hidden component maps to, and a null tooltip is passed through unchanged.
   */
  fun BeControl.initDefaultProperties(
    component: JComponent,
    invisibleState: ControlVisibility = ControlVisibility.Hidden
  ) {
    this.visible.set(component.getControlVisibility(invisibleState))
    this.enabled.set(component.isEnabled)
    this.focusable.set(component.isFocusable)
    this.tooltip.set(component.toolTipText)
  }

  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility =
    if (isVisible) ControlVisibility.Visible else invisibleState

  /**
   * Only insets that are zero on all four sides count as empty.
   */
  fun Insets.isEmpty(): Boolean = left == 0 && top == 0 && right == 0 && bottom == 0

  /**
   * Uses the raw pixel values without descaling.
   */
  fun Insets.toBeMargin(): BeMargin = BeMarginsBuilder.margin(this.left, this.top, this.right, this.bottom)

  fun BeControl.withMargin(insets: Insets): BeControl {
    // Empty insets leave the control unwrapped, so no margin layer is added.
    if (insets.isEmpty()) {
      return this
    }
    // JBInsets hold scaled values, so each side is descaled through BeUtil before building the
    // margin; plain Insets are used as they are.
    return this.withMargin(if (insets is JBInsets) BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right), BeUtil.descale(insets.bottom)) else insets.toBeMargin())
  }

  fun String.toBeLabel(): BeLabel {
    val it = this
    val label = BeLabel(false)
    label.text.set(it)
    return label
  }

  /**
   * Toolbars and editor components always keep their borders unconverted. Trees skip conversion
   * only inside a scroll pane context, and invisible components skip it only in a tree grid
   * context.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    if (this is ActionToolbar) {
      return true
    }
    if (this is EditorComponentImpl) {
      return true
    }
    if (this is JTree) {
      return conversionContext == BeConversionContext.SCROLL_PANE
    }
    if (!isVisible && conversionContext == BeConversionContext.TREE_GRID) {
      return true
    }
    return false
  }

  /**
   * A skipped component or a null border returns the control unchanged, and a titled border
   * becomes a BeTitledBorder. Any other border becomes a margin from its insets.
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) {
      return this
    }
    val border = component.border ?: return this
    when (border) {
      is IdeaTitledBorder -> return this.withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
      is NamedBorder -> {
        val ignoredNames = arrayOf(
          JBUI.CurrentTheme.StatusBar.Widget.borderName(),
          JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()
        )
        // Status bar widget borders are dropped. Any other NamedBorder falls through to the insets
        // margin below.
        if (border.name in ignoredNames) {
          return this
        }
      }
    }
    // Goes through withMargin, so empty insets add nothing and JBInsets are descaled.
    val margin = border.getBorderInsets(component)
    return this.withMargin(margin)
  }

  /**
   * Size constraints are copied only in popup and tree grid contexts.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean =
    when (this) {
      BeConversionContext.POPUP -> true
      BeConversionContext.TREE_GRID -> true
      else -> false
    }

  /**
   * Each constraint is copied only when it was set explicitly and both sides are positive, so a
   * preferred size of 0x20 is skipped. Preferred, maximum and minimum sizes wrap the control in
   * that order.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    fun Dimension.isNotEmpty(): Boolean {
      return this.width > 0 && this.height > 0
    }

    if (!conversionContext.shouldConvertSizeConstraints()) {
      return this
    }
    var control = this
    if (component.isPreferredSizeSet) {
      if (component.preferredSize.isNotEmpty()) {
        control = control.withPreferredSize(width = component.preferredSize.width, height = component.preferredSize.height)
      }
    }
    if (component.isMaximumSizeSet) {
      if (component.maximumSize.isNotEmpty()) {
        control = control.withMaxSize(width = component.maximumSize.width, height = component.maximumSize.height)
      }
    }
    if (component.isMinimumSizeSet) {
      if (component.minimumSize.isNotEmpty()) {
        control = control.withMinSize(width = component.minimumSize.width, height = component.minimumSize.height)
      }
    }
    return control
  }

  /**
   * Mnemonic handling runs first and may set shortcutIndex. Rich text receives a foreground only
   * when one was set explicitly, and a label gets the plain stripped text. Any other
   * BeAbstractText subtype gets no text.
   */
  internal fun BeAbstractText.setTextFrom(
    @Nls text: String?,
    currentForeground: Color? = null,
    mnemonicIndex: Int = -1
  ) {
    val target = this
    val strippedText = processMnemonic(text, mnemonicIndex)
    when (target) {
      is BeRichText -> {
        val customForeground = currentForeground.getCustomForeground()
        val richText = strippedText.toRichText(customForeground)
        target.text.set(richText)
      }
      is BeLabel -> {
        target.text.set(strippedText)
      }
    }
  }

  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    // Text starting with this decoded prefix, ignoring case, is returned untouched, and
    // shortcutIndex is left as it was.
    val notSupportedTextValues = listOf(decodeString(-1142537190 - -3209, 1142537190 - 15023, 41516296412423L.toInt()))
    // Null text is treated as the empty string.
    val javaTitle = text ?: ""

    if (notSupportedTextValues.any { javaTitle.startsWith(it, ignoreCase = true) }) {
      return javaTitle
    }

    // A negative mnemonicIndex means the index is read from the text itself and the marker is
    // stripped. An explicit index keeps the text exactly as given.
    val shortcutIndex = if (mnemonicIndex < 0) {
      UIUtil.getDisplayMnemonicIndex(javaTitle)
    }
    else {
      mnemonicIndex
    }

    val displayText = if (mnemonicIndex < 0) {
      UIUtil.removeMnemonic(javaTitle)
    }
    else {
      javaTitle
    }

    this.shortcutIndex.set(shortcutIndex)
    return displayText
  }

  // Colors coming from the look and feel (UIResource) are dropped; only explicitly set colors are passed on.
  internal fun Color?.getCustomForeground(): Color? = if (this is UIResource) null else this

  /**
   * Prefers a non-empty controlId, then dataId, and falls back to the empty string when neither
   * exists.
   */
  internal fun BeControl.getControlOrDataId(): String =
    this.controlId.value
      .takeIf { it.isNotEmpty() }
      ?.toString()
    ?: this.dataId.valueOrNull?.toString()
    ?: ""

  /**
   * Clicks with the left button at the centre of bounds, or at (0,0) when bounds is null, using
   * the given click count.
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    val location = bounds?.center ?: Point()
    val modifiers = InputEvent.BUTTON1_DOWN_MASK
    val event = ClickListener.SyntheticClickEvent(
      this,
      System.currentTimeMillis(),
      modifiers,
      location.x,
      location.y,
      clickCount,
      false,
      MouseEvent.BUTTON1
    )
    // The event goes through the IDE event queue instead of being posted to the component
    // directly.
    IdeEventQueue.getInstance().dispatchEvent(event)
  }

  /**
   * Returns true when the component belongs to a modal window (or to a window owned by a modal one),
   * to a window whose root pane is marked as a settings host window,
   * or to a window whose root pane carries a particular client property.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    // A null component, or one that is not inside any window, is never treated as modal-like.
    val currentWindow = SwingUtilities.getWindowAncestor(component ?: return false) ?: return false
    if (isWindowOrItsAncestorModal(currentWindow)) {
      return true
    }

    // Comparing with true means an absent or non-Boolean property does not count.
    if ((currentWindow as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return true
    }

    // Any non-null value of this client property counts, whatever the value is.
    val rootPaneClientProperty = (currentWindow as? RootPaneContainer)?.rootPane?.getClientProperty(decodeString(1945734150 + 14919, -1945734150 - 15962, 108239820033003L.toInt())) ?: return false
    return true
  }

  /**
   * Walks up the owner chain, so a non-modal window owned by a modal dialog counts. The recursion
   * ends at the first window without an owner.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) {
      return true
    }
    val owner = window.owner
    return owner != null && isWindowOrItsAncestorModal(owner)
  }
}

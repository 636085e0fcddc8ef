/*
 * Maps the state of a Swing component onto a BeControl model. It copies visibility, enabled, focus
 * and tooltip, turns borders into margins or titled borders, turns explicit sizes into size limits
 * in popup and tree-grid contexts, and sets label or rich text with mnemonic handling. It also
 * sends synthetic mouse clicks and checks whether a component sits in a modal window or a
 * settings-host window. The mnemonic step tests a text prefix that is held in encoded form in a
 * private array and decoded on demand into a per-slot cache.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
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
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder as withBorderDsl
import com.jetbrains.rd.ui.bedsl.dsl.withMargin as withMarginDsl
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import org.jetbrains.annotations.Nls
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

internal object ComponentConverterUtil {

  /**
   * Copies four Swing properties onto the control. invisibleState picks what a hidden component
   * maps to: with the default, a component whose isVisible is false becomes
   * ControlVisibility.Hidden, and a caller may pass another state instead.
   */
  fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
    return if (isVisible) ControlVisibility.Visible else invisibleState
  }

  fun Insets.isEmpty(): Boolean {
    return left == 0 && top == 0 && right == 0 && bottom == 0
  }

  /**
   * Returns the receiver unchanged for all-zero insets, so no empty margin is added. JBInsets hold
   * already-scaled pixels, so each side is descaled through BeUtil first. Plain Insets are passed
   * through as they are. This is the path withBorder uses for ordinary borders.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) return this
    val margin = if (insets is JBInsets) BeMarginsBuilder.margin(
      BeUtil.descale(insets.left),
      BeUtil.descale(insets.top),
      BeUtil.descale(insets.right),
      BeUtil.descale(insets.bottom)
    )
    else BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    return withMarginDsl(margin)
  }

  /**
   * Unlike withMargin, this does no descaling and no empty check, so zero insets still give a
   * margin of four zeros.
   */
  fun Insets.toBeMargin(): BeMargin {
    return BeMarginsBuilder.margin(left, top, right, bottom)
  }

  fun String.toBeLabel(): BeLabel {
    return BeLabel(false).apply {
      this.text.set(this@toBeLabel)
    }
  }

  /**
   * Decides by component type. ActionToolbar and EditorComponentImpl always skip their border. A
   * JTree skips it only in the SCROLL_PANE context. Any other component skips it only when it is
   * invisible and the context is TREE_GRID.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    return when (this) {
      is ActionToolbar -> true
      is EditorComponentImpl -> true
      is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
      else -> !isVisible && conversionContext == BeConversionContext.TREE_GRID
    }
  }

  /**
   * Checks run in order: first the skip rule, then a null border, which leaves the control as is.
   * An IdeaTitledBorder becomes a BeTitledBorder built from its title, its inside left inset and
   * its outside insets as a margin. The status-bar widget named borders are dropped. Any other
   * border becomes a margin from its insets, which withMargin descales and skips when empty.
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) return this
    val border = component.border
    if (border == null) return this
    if (border is IdeaTitledBorder) {
      return withBorderDsl(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
    }
    if (border is NamedBorder) {
      when (border.name) {
        JBUI.CurrentTheme.StatusBar.Widget.borderName(),
        JBUI.CurrentTheme.StatusBar.Widget.iconBorderName() -> {
          return this
        }
      }
    }
    return withMargin(border.getBorderInsets(component))
  }

  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
    return this == BeConversionContext.POPUP || this == BeConversionContext.TREE_GRID
  }

  /**
   * Sizes are copied only in POPUP and TREE_GRID contexts, and each one only if it was set
   * explicitly and both sides are positive. For example, a preferred size set to 0x20 is skipped.
   * The preferred, maximum and minimum sizes chain onto the control in that order.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    fun Dimension.isNotEmpty(): Boolean {
      return width > 0 && height > 0
    }

    if (!conversionContext.shouldConvertSizeConstraints()) return this
    var control = this
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      control = control.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      control = control.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      control = control.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return control
  }

  /**
   * Mnemonic handling runs first for every text type. Rich text gets the foreground only when it
   * is not a UIResource theme default; otherwise null is passed. A BeLabel gets plain text, and
   * any other BeAbstractText subclass is left unchanged.
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    val processedText = processMnemonic(text, mnemonicIndex)
    when {
      this is BeRichText -> {
        this.text.set(processedText.toRichText(currentForeground.getCustomForeground()))
      }
      this is BeLabel -> {
        this.text.set(processedText)
      }
    }
  }

  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    // Null text is treated as empty, so the prefix test and mnemonic lookup never see null.
    val processedTextTmp = text ?: ""

    // Texts starting with this prefix are returned unchanged
    if (processedTextTmp.startsWith(decryptString(-2131984620 - 5788, -2131984620 - 27748, 47865278506273L.toInt()), ignoreCase = true)) {
      return processedTextTmp
    }

    // With no caller index (negative), the index comes from the mnemonic marker in the original
    // text and the marker is stripped. With an index given, the text is kept verbatim.
    // shortcutIndex is set in both cases, but not for texts that return early on the prefix.
    var index = mnemonicIndex
    if (index < 0) {
      index = UIUtil.getDisplayMnemonicIndex(processedTextTmp)
    }
    val processedText: String

    if (mnemonicIndex < 0) {
      processedText = UIUtil.removeMnemonic(processedTextTmp)
    }
    else {
      processedText = processedTextTmp
    }
    shortcutIndex.set(index)

    return processedText
  }

  /**
   * Theme colors implement UIResource; mapping them to null passes only colors set explicitly on
   * the component as custom foregrounds.
   */
  internal fun Color?.getCustomForeground(): Color? {
    return if (this is UIResource) null else this
  }

  /**
   * Prefers controlId. When it is empty, falls back to the string form of dataId, or to an empty
   * string when dataId holds no value.
   */
  internal fun BeControl.getControlOrDataId(): String {
    var value = controlId.value
    if (value.isEmpty()) {
      value = dataId.valueOrNull?.toString() ?: ""
    }
    return value
  }

  /**
   * Targets the center of bounds, or (0,0) when bounds is null. It sends entered, pressed and
   * released events with a click count of 1, then a ClickListener.SyntheticClickEvent carrying the
   * requested clickCount. The result tells whether any listener consumed that final event.
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?): Boolean {
    val point: java.awt.Point = when (bounds) {
      null -> java.awt.Point()
      else -> bounds.getCenter()
    }

    for (id in intArrayOf(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED)) {
      dispatchEvent(MouseEvent(this, id, System.currentTimeMillis(), 0, point.x, point.y, 1, false, MouseEvent.BUTTON1))
    }

    val syntheticClickEvent = ClickListener.SyntheticClickEvent(this, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, point.x, point.y, clickCount, false, MouseEvent.BUTTON1)
    dispatchEvent(syntheticClickEvent)
    return syntheticClickEvent.isConsumed
  }

  // Note: this check requires component to be a part of a hierarchy already.
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    // A null component, or one with no window ancestor, counts as not modal.
    if (component == null) return false
    val window = SwingUtilities.getWindowAncestor(component) ?: return false

    if (isWindowOrItsAncestorModal(window)) {
      return true
    }
    else {
      // A non-modal window still counts when its root pane carries the settings-host client
      // property set exactly to true.
      return (window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    }
  }

  /**
   * Walks up the owner chain recursively. It stops with true at the first modal Dialog and with
   * false at a window that has no owner.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if ((window is Dialog) && window.isModal) return true
    val owner = window.owner ?: return false
    return isWindowOrItsAncestorModal(owner)
  }

  private val MATRIX_KEY: IntArray = intArrayOf(77, 93, 217, 31, 114, 105, 39, 237, 92, 246, 144, 142, 183, 67, 164, 203, 128, 79, 251, 47, 172, 80, 182, 64, 25, 58, 72, 250, 253, 147, 11, 119, 57, 117, 54, 120, 213, 185, 229, 74, 245, 150, 241, 211, 228, 126, 110, 178, 83, 205, 148, 56, 14, 132, 95, 161, 130, 236, 90, 249, 98, 155, 214, 174, 162, 158, 73, 100, 232, 157, 121, 137, 134, 190, 235, 123, 35, 30, 238, 176, 60, 69, 24, 224, 113, 222, 71, 234, 26, 160, 48, 19, 109, 145, 131, 124, 187, 255, 8, 149, 215, 223, 9, 195, 59, 78, 88, 107, 201, 166, 153, 231, 68, 220, 191, 216, 51, 202, 118, 188, 139, 65, 101, 165, 23, 81, 21, 196, 230, 82, 97, 167, 20, 66, 42, 140, 17, 180, 122, 175, 186, 0, 4, 61, 208, 7, 18, 91, 194, 212, 55, 10, 242, 171, 75, 200, 244, 240, 138, 104, 15, 12, 204, 44, 62, 37, 70, 3, 49, 87, 136, 103, 219, 13, 135, 85, 22, 179, 192, 177, 29, 233, 63, 207, 89, 210, 50, 247, 84, 16, 129, 43, 199, 227, 46, 170, 254, 94, 52, 184, 2, 1, 45, 152, 218, 197, 28, 243, 76, 41, 32, 34, 116, 133, 40, 99, 189, 27, 151, 96, 168, 106, 38, 143, 112, 209, 193, 125, 221, 154, 252, 206, 115, 33, 127, 102, 5, 163, 53, 108, 156, 159, 248, 226, 146, 36, 225, 239, 141, 6, 86, 173, 169, 111, 181)

  private val XOR_KEYS: IntArray = intArrayOf(89, 65, 96, 80, 113, 15, 60)
  /**
   * One cache slot per encoded entry, 19 in all; filled lazily by decryptString.
   */
  private val decryptedStrings = arrayOfNulls<String>(19)
  private val encryptedStrings = decryptStrings()

  // Second decoding stage; results are cached per slot
  private fun decryptString(slotKey: Int, seed: Int, salt: Int): String {
    // The slot comes from slotKey xor salt xor a constant, kept to 16 bits. The first call for a
    // slot decodes and interns the string, and later calls return the cached instance.
    val slot = (slotKey xor salt xor 0x4D49) and 0xFFFF
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      val tableIndex = chars[0].code and 0xFF
      // The first character's low byte selects a shift from MATRIX_KEY, with 198 used when the
      // index falls outside the table.
      val shift = if (tableIndex < MATRIX_KEY.size) MATRIX_KEY[tableIndex] else 198
      val mixed = seed xor salt
      // Two running byte keys are used, one for even positions and one for odd. Each starts from
      // one byte of seed xor salt minus the shift, wrapped into 0..255 (for example 10 - 30 gives
      // 236).
      var evenKey = (mixed and 0xFF) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xFFFF) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // After each character, its key is rotated right by 3 within a byte and xored with the
          // decoded character, so every output depends on the ones before it at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xFF
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xFF
        }
      }
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }

  // First decoding stage: splits two data blocks into length-prefixed chunks
  private fun decryptStrings(): Array<String?> {
    val result = arrayOfNulls<String>(19)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 6
    var offset = -1
    var key = 39
    var lastBlock = false
    while (true) {
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      var position = 0
      do {
        chars[position] = (chars[position].code xor (key xor XOR_KEYS[position % 7])).toChar()
        position++
      } while (position < chars.size)
      result[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < dataLength) {
        chunkLength = data[offset].code
        continue
      }
      if (lastBlock) {
        break
      }
      data = ""
      dataLength = data.length
      chunkLength = 19
      offset = -1
      key = 40
      lastBlock = true
    }
    return result
  }
}

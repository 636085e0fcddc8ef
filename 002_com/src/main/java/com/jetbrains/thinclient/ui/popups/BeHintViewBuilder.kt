/*
 * Builds and shows a Swing hint from a BeHint model. The constructor builds the content view for
 * the given lifetime, turns the settings into HintManager flags and a timeout, and hides any
 * action buttons inside the content. show() waits for the focus data context and then picks a
 * placement from the hint's position context: editor gutter, editor caret, selected tree or table
 * item, component, screen point or Lux panel. When none fits, it falls back to a point near the
 * focused window's lower left corner. Each path that shows a hint passes onHintHiddenCallback on
 * as its hide notification. The companion holds a lazily decoded string table, used for the
 * fallback log message, and the flag converter.
 */
package com.jetbrains.thinclient.ui.popups

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.hint.HintManagerImpl
import com.intellij.codeInsight.hint.HintUtil
import com.intellij.codeInsight.hint.HintUtil.HintLabel
import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.ui.HintHint
import com.intellij.ui.HintListener
import com.intellij.ui.LightweightHint
import com.intellij.ui.awt.RelativePoint
import com.intellij.util.getApplication
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.rd.ide.model.BeHint
import com.jetbrains.rd.ide.model.BeHintDisplayFlags
import com.jetbrains.rd.ide.model.BeHintSettings
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionDirectTransferContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupPositionTreeOrTableSelectedItemContext
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.ui.bindable.views.contextProviders.BeContextProvider
import com.jetbrains.rd.ui.bindable.views.listControl.utils.tryGetSelectedItemBounds
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rdclient.editors.toEditor
import com.jetbrains.thinclient.lux.LuxClientService

import java.awt.Container
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.util.EnumSet
import java.util.EventObject

import javax.swing.JComponent

/**
 * Constructing an instance has side effects: it creates the view under the given lifetime and
 * changes the buttons inside it.
 */
class BeHintViewBuilder(private val beHint: BeHint, private val lifetime: Lifetime) {
  /**
   * The same component instance is handed to every display path, so it should be shown only once
   * per builder.
   */
  private val hintComponent: JComponent = beHint.content.getView(lifetime)
  /**
   * A bitmask of HintManager HIDE_/UPDATE_ constants; it stays 0 when the settings carry no
   * display flags.
   */
  private var flags = 0
  private var timeout = 0
  /**
   * Left null means no one is notified when the hint goes away.
   */
  private var onHintHiddenCallback: (() -> Unit)? = null

  init {
    applySettings(beHint.settings)

    // This runs after applySettings, so the content is already final before any show call.
    hideAllActionButtons(hintComponent)
  }

  /**
   * Overwrites both fields from the settings; apply returns the builder itself.
   */
  private fun applySettings(settings: BeHintSettings) = apply {
    flags = decodeFlags(settings.displayFlags)
    timeout = settings.timeout
  }

  @SuppressWarnings("DEPRECATION")
  private fun decodePosition(pos: BePosition?): Short = when(pos) {
    BePosition.TOP -> HintManager.ABOVE
    BePosition.BOTTOM -> HintManager.UNDER
    BePosition.RIGHT -> HintManager.RIGHT
    BePosition.LEFT -> HintManager.LEFT
    else -> HintManager.ABOVE
  }

  /**
   * Call this before show(): prepareLightweightHint captures the value when the hint is built, and
   * showHint reads the field when the hint hides.
   */
  fun setOnHintHiddenCallback(onHintHidden: () -> Unit): BeHintViewBuilder {
    onHintHiddenCallback = onHintHidden;
    return this
  }

  fun show() {
    // The branches run only if the focus data context resolves successfully; otherwise nothing is
    // shown.
    val dataContextFromFocusAsync = DataManager.getInstance().dataContextFromFocusAsync
    dataContextFromFocusAsync.onSuccess {
      // A null or unmatched context falls through every branch to the default location.
      val context = beHint.context.valueOrNull
      when (context) {
        is BePopupPositionEditorGutterContext -> {
          val editor = context.editorId.toEditor()
          showGutterHint(editor, context.line, context.horizontalOffset, decodePosition(context.position))
          return@onSuccess
        }
        is BePopupPositionEditorContext -> {
          val editor = context.editorId.toEditor()
          showEditorHint(editor, decodePosition(context.position))
          return@onSuccess
        }
        is BePopupPositionTreeOrTableSelectedItemContext -> {
          // The component is looked up through the converter storage of the current client
          // session. If there is no item or no selected-item bounds, the default location is used.
          val item = ConverterStorage.getInstance(ClientSessionsUtil.getCurrentSession(getApplication()))
            .tryGetComponentByDataId(context.componentId)
          item?.let { tryGetSelectedItemBounds(it) }?.let {
            // This anchors at the right edge and vertical middle of the item, e.g. bounds at
            // (10,20) sized 100x30 give (110,35).
            val point = java.awt.Point(
              it.point.point.x + it.dimension.width,
              it.point.point.y + it.dimension.height / 2
            )

            showHint(RelativePoint(it.component, point))

            return@onSuccess
          }

          showHintInDefaultLocation()
          return@onSuccess
        }

        is BePopupPositionComponentContext -> {
          // The project comes from the resolved focus data context and is passed on, possibly
          // null, to resolve the point.
          val project = CommonDataKeys.PROJECT.getData(it!!)
          val point: RelativePoint? = BeContextProvider.getPointFromContext(project, context, null)

          if (point != null) {
            showHint(point)
            return@onSuccess
          }

          showHintInDefaultLocation()
          return@onSuccess
        }

        is BePopupPositionScreenPointContext -> {
          showHint(RelativePoint(Point(context.x, context.y)))
          return@onSuccess
        }
      }

      // This is checked after the when block. The branch shows the hint over the Lux panel at the
      // given coordinates; when no panel matches the id, it returns without showing anything.
      if (context is BePopupPositionDirectTransferContext) {
        (LuxClientService.getInstance().getComponentById(context.luxId)?.panel ?: return@onSuccess).let {
          showHint(RelativePoint(it, Point(context.x, context.y)))
          return@onSuccess
        }
      }

      showHintInDefaultLocation()
    }
  }

  private fun showHintInDefaultLocation() {
    // With a 600px tall focused window, the hint goes to (50, 550) relative to that window.
    val focusedFrame = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow
    if (focusedFrame != null) {
      showHint(RelativePoint(focusedFrame, Point(50, focusedFrame.height - 50)))
      return
    } else
      onHintHiddenCallback?.invoke()

    logger.error(decryptString(-1901131064, 1901131770, 126931069607611L.toInt()))
  }

  private fun showHint(point: RelativePoint) {
    // The trailing lambda runs when HintManager hides the hint, so the callback is read at hide
    // time.
    HintManagerImpl.getInstanceImpl().showHint(
      this.hintComponent,
      point,
      this.flags,
      this.timeout
    ) {
      onHintHiddenCallback?.invoke()
    }
  }

  private fun showGutterHint(editor: Editor, lineNumber: Int, horizontalOffset: Int, position: Short) {
    val hint = prepareLightweightHint()

    // The HintHint starts at the editor origin; only its colours are adjusted here, and the gutter
    // line and offset set the placement.
    val hintHint = updateBackground(HintHint(editor, Point()), hintComponent)

    HintManagerImpl.getInstanceImpl().showGutterHint(
      hint,
      editor,
      lineNumber,
      horizontalOffset,
      flags,
      timeout,
      false,
      hintHint)
  }

  private fun showEditorHint(editor: Editor, position: Short) {
    val hint = prepareLightweightHint()

    // The placement is computed from the caret's logical position on the requested side.
    val hintPosition = HintManagerImpl.getHintPosition(hint, editor, editor.caretModel.logicalPosition, position)

    val hintHint = HintManagerImpl.createHintHint(editor, hintPosition, hint, position).setShowImmediately(true)

    val coloredHintHint = updateBackground(hintHint, hintComponent)
    HintManagerImpl.getInstanceImpl().showEditorHint(
      hint,
      editor,
      hintPosition,
      flags,
      timeout,
      false,
      coloredHintHint
    )
  }

  /**
   * The model's onHidden signal closes the hint at most once within the lifetime. The listener
   * removes itself before calling the callback, so the callback fires once for this hint.
   */
  private fun prepareLightweightHint(): LightweightHint {
    val lightweightHint = LightweightHint(hintComponent)
    beHint.onHidden.adviseOnce(lifetime) {
      lightweightHint.hide()
    }
    onHintHiddenCallback?.let { onHintHiddenCallback ->
      lightweightHint.addHintListener(object : HintListener {
        override fun hintHidden(e: EventObject) {
          lightweightHint.removeHintListener(this)
          onHintHiddenCallback.invoke()
        }
      })
    }

    return lightweightHint
  }

  /**
   * There are three cases: the component itself is a HintLabel, it contains one, or neither, in
   * which case standard hint colours are used.
   */
  private fun updateBackground(hintHint: HintHint, component: JComponent): HintHint {
    val hintLabel = if (component is HintLabel) component else null
    if (hintLabel != null) {
      hintHint.setTextBg(hintLabel.background)
      return hintHint
    }

    var label = UIUtil.findComponentOfType(component, HintLabel::class.java)

    if (label != null) {
      // This walks up from the nested label to the root component and paints each ancestor, the
      // root included, with the label's background so the hint body matches it. The label is found
      // inside the component, so the climb ends at it.
      var container: Container = label
      while (true) {
        container = container.parent
        container.background = label.background
        if (container == component) {
          break
        }
      }

      // The component's background now equals the label's background after the loop.
      hintHint.setTextBg(component.background)
    }
    else {
      // Content without a HintLabel gets the default hint border and information background.
      hintHint.setBorderColor(HintUtil.getHintBorderColor())

      hintHint.setTextBg(HintUtil.getInformationColor())
    }
    return hintHint
  }

  private fun hideAllActionButtons(component: JComponent) {
    // This covers action buttons at any depth, disabling them as well as hiding them.
    UIUtil.findComponentsOfType(component, ActionButton::class.java).forEach {
      it.isEnabled = false
      it.isVisible = false
    }
  }

  companion object {
    // Per-position masks applied while unpacking the string table
    private val CHUNK_MASKS = intArrayOf(16, 1, 14, 10, 70, 74, 40)

    // Byte substitution used to derive the per-string keys
    private val KEY_SUBSTITUTION = intArrayOf(
      18, 128, 38, 150, 34, 102, 159, 173, 254, 149, 86, 154, 80, 45, 1, 234,
      66, 167, 35, 156, 5, 205, 232, 111, 47, 98, 225, 21, 188, 157, 237, 184,
      17, 207, 29, 91, 117, 60, 108, 222, 193, 187, 242, 183, 114, 169, 73, 12,
      118, 36, 78, 235, 48, 116, 182, 166, 46, 32, 175, 70, 158, 220, 136, 40,
      0, 7, 174, 82, 210, 50, 54, 85, 53, 245, 57, 15, 161, 243, 218, 211,
      121, 133, 144, 64, 109, 107, 200, 249, 112, 126, 23, 139, 67, 248, 33, 87,
      110, 125, 9, 58, 253, 160, 101, 244, 124, 190, 165, 129, 19, 30, 181, 123,
      127, 239, 148, 115, 84, 208, 252, 37, 214, 25, 227, 241, 4, 168, 68, 141,
      145, 97, 224, 44, 24, 178, 134, 49, 100, 138, 120, 92, 212, 162, 119, 62,
      179, 213, 202, 131, 229, 247, 186, 172, 147, 197, 233, 228, 41, 90, 69, 206,
      201, 217, 16, 65, 72, 56, 14, 246, 103, 155, 189, 140, 122, 10, 204, 89,
      196, 96, 74, 203, 240, 226, 216, 20, 238, 106, 185, 251, 215, 194, 8, 94,
      88, 142, 163, 113, 77, 11, 83, 164, 143, 93, 191, 31, 135, 170, 81, 198,
      75, 152, 223, 137, 151, 104, 250, 39, 13, 6, 42, 76, 132, 55, 255, 153,
      2, 51, 22, 79, 171, 130, 61, 180, 105, 26, 230, 219, 146, 28, 52, 192,
      27, 199, 236, 63, 95, 231, 195, 221, 43, 71, 209, 176, 99, 3, 59, 177
    )

    /**
     * Both tables have 10 slots: the unpacked entries, and a cache filled lazily by decryptString.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decryptedStrings = arrayOfNulls<String>(10)
    private val logger = Logger.getInstance(BeHintViewBuilder::class.java)

    // Each packed blob is a run of length-prefixed chunks; the first chunk is 6 chars long
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(10)
      var count = 0
      for ((blob, key) in listOf("" to 18, "" to 87)) {
        var offset = 0
        var length = 6
        while (true) {
          val chars = blob.substring(offset, offset + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= blob.length) break
          length = blob[offset].code
          offset++
        }
      }
      return strings
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of id XOR key XOR a constant, and it must land within the 10
      // slots.
      val index = (id xor key xor 0xffff9470.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // Two running byte keys come from the low and second bytes of seed XOR key. The first
        // character's low byte, looked up in KEY_SUBSTITUTION, is subtracted from both, wrapping
        // negatives into 0..255.
        val shift = KEY_SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within a byte and XORed with the decoded character, so each output depends on the
        // ones before it.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Later calls with the same slot return the cached string without decoding again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    /**
     * The result is the OR of the matching HintManager constants, e.g. {HideByEscape,
     * HideByCaretMove} gives HIDE_BY_ESCAPE | HIDE_BY_CARET_MOVE. An empty set gives 0, and a null
     * element adds nothing.
     */
    fun decodeFlags(flagsEnum: EnumSet<BeHintDisplayFlags>): Int {
      var flagsInt = 0;

      flagsEnum.forEach {
        flagsInt = flagsInt or when (it) {
          BeHintDisplayFlags.HideByEscape -> HintManager.HIDE_BY_ESCAPE
          BeHintDisplayFlags.HideByAnyKey -> HintManager.HIDE_BY_ANY_KEY
          BeHintDisplayFlags.HideByOtherHint -> HintManager.HIDE_BY_OTHER_HINT
          BeHintDisplayFlags.HideByScrolling -> HintManager.HIDE_BY_SCROLLING
          BeHintDisplayFlags.HideIfOutOfEditor -> HintManager.HIDE_IF_OUT_OF_EDITOR
          BeHintDisplayFlags.HideByTextChange -> HintManager.HIDE_BY_TEXT_CHANGE
          BeHintDisplayFlags.HideByLookupItemChange -> HintManager.HIDE_BY_LOOKUP_ITEM_CHANGE
          BeHintDisplayFlags.HideByCaretMove -> HintManager.HIDE_BY_CARET_MOVE
          BeHintDisplayFlags.UpdateByScrolling -> HintManager.UPDATE_BY_SCROLLING
          BeHintDisplayFlags.HideByMouseover -> HintManager.HIDE_BY_MOUSEOVER
          BeHintDisplayFlags.DontConsumeEscape -> HintManager.DONT_CONSUME_ESCAPE
          null -> 0
        }
      }

      return flagsInt
    }
  }
}

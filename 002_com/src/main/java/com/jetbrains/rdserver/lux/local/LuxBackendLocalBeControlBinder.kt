/*
 * Decides which Swing components in a Lux-hosted window are replaced by a backend-converted
 * control, and then binds them. accept is asked about each component and answers whether to take
 * it and skip its children. bind converts an accepted component with toBeModel, hides the local
 * editor content for the binding's lifetime, and returns the model together with the component
 * that hosts it. Its log messages come from decodeString, which decodes entries from a table built
 * once in the companion and caches each result.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import java.awt.Dialog
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  /**
   * Applies the rejection rules in order and returns true only when none of them matches.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor

    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) {
      return false
    }

    if (editor.editorKind === EditorKind.DIFF) {
      // Don't create a BE-controlized editor in diff panes.
      return false
    }

    // The flag is compared with == true, so a missing (null) or non-Boolean property does not
    // reject the editor. A window that is not a RootPaneContainer also passes this check.
    if ((adapter.window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      // Don't create an editor inside settings.
      return false
    }

    if (isWindowOrItsAncestorModal(adapter.window)) {
      // Editors in modal windows are not accepted.
      return false
    }

    if (isInsideScrollPane(component.editor.component)) {
      // Editors nested in a scroll pane are not accepted.
      return false
    }

    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    // Follows parent links through the path that pathToRoot yields. A JScrollPane anywhere on that
    // path counts.
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  /**
   * Order matters here. A well-controlizable component is accepted first, even an editor that
   * shouldAcceptEditor would reject. A rejected editor falls through to the remaining checks.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    if (component is ConsoleViewImpl) {
      // Handle console views as whole, not recursively.
      return if (shouldAcceptComponent(component)) {
        AcceptBehavior.ACCEPT_SKIP_SUBTREE
      }
      else {
        AcceptBehavior.DO_NOT_ACCEPT
      }
    }

    if (component is EditorComponentImpl) {
      if (shouldAcceptEditor(component, adapter)) {
        return AcceptBehavior.ACCEPT_SKIP_SUBTREE
      }
    }

    if (component is JBCefBrowser.MyPanel) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    return AcceptBehavior.DO_NOT_ACCEPT
  }

  override fun bind(
    lifetime: Lifetime,
    component: JComponent,
    adapter: LuxComponentAdapter
  ): LuxBackendLocalBinder.BindingInfo? {
    // Without a session no model can be tracked. The method logs an error with the adapter
    // appended and returns null, so no binding is made.
    val session = adapter.session ?: run {
      logger.error(decodeString(1566742271, 1566763707, 135586255802661L.toInt()) + adapter)
      return null
    }

    val model = toBeModel(
      component,
      TrackOptions(
        session,
        conversionContext = BeConversionContext.LUX,
      ),
      lifetime
    )

    // Uses the same lifetime as the model, so local content is shown again when the binding ends.
    suppressPainting(component, lifetime)

    return LuxBackendLocalBinder.BindingInfo(
      LxLocalBeControl(model),
      getHostComponent(component),
    )
  }

  /**
   * The when branches are tested in order, so a component matching several types takes the first
   * one. Unknown types only log a warning, and bind still returns a binding for them.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    when (component) {
      is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)

      is LanguageConsoleImpl -> {
        // Both casts throw ClassCastException if an editor is not an EditorImpl.
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }

      is ConsoleViewImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
      }

      is JBCefBrowser.MyPanel -> {
        // Do nothing.
      }

      else -> logger.warn(decodeString(1065205890 + 15653, -1065205890 - 14229, 46341631933041L.toInt()) + component)
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // With the rd lifetime API, the first action runs only if the lifetime is still alive, and the
    // second is registered to run when the lifetime terminates.
    lifetime.bracketIfAlive(
      {
        editor.setContentVisible(false)
      },
      {
        editor.setContentVisible(true)
      }
    )
  }

  /**
   * Non-editors host themselves. Editors are mapped to their editor's scroll pane.
   */
  private fun getHostComponent(component: JComponent): JComponent {
    if (component !is EditorComponentImpl) {
      return component
    }

    // Editors are hosted by their scroll pane.
    return component.editor.scrollPane
  }

  /**
   * Climbs the owner chain and returns true at the first modal Dialog, or false at a window with
   * no owner. Example: a non-modal dialog owned by a modal one returns true on the second step.
   * tailrec keeps long chains from growing the stack.
   */
  private tailrec fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog) {
      if (window.isModal) {
        return true
      }
    }

    return isWindowOrItsAncestorModal(window.owner ?: return false)
  }

  companion object {
    // Per-position mask applied while unpacking the packed string segments.
    private val SEGMENT_MASK = intArrayOf(3, 99, 122, 112, 8, 23, 72)

    // Substitution table selected by the first character of an encoded string.
    private val CHAR_SUBSTITUTION = intArrayOf(
      22, 238, 122, 64, 42, 168, 231, 201, 66, 185, 255, 31, 106, 206, 124, 222,
      250, 155, 148, 230, 180, 14, 188, 220, 101, 20, 70, 137, 197, 56, 115, 205,
      167, 179, 74, 7, 195, 17, 207, 182, 232, 212, 237, 245, 43, 83, 69, 149,
      209, 15, 76, 80, 165, 118, 177, 248, 134, 19, 247, 126, 105, 95, 234, 9,
      96, 172, 75, 54, 26, 51, 114, 98, 97, 221, 6, 32, 103, 111, 224, 144,
      48, 194, 24, 174, 62, 244, 12, 211, 47, 227, 16, 136, 178, 189, 160, 130,
      199, 113, 183, 192, 225, 82, 219, 132, 63, 110, 91, 44, 93, 73, 29, 147,
      213, 196, 59, 243, 236, 131, 92, 90, 60, 170, 52, 3, 162, 186, 226, 133,
      208, 127, 89, 40, 33, 159, 214, 198, 140, 65, 99, 1, 204, 158, 228, 5,
      151, 161, 135, 249, 121, 164, 81, 68, 88, 41, 30, 49, 77, 2, 128, 163,
      171, 254, 153, 50, 184, 246, 235, 13, 252, 11, 154, 27, 100, 203, 57, 23,
      216, 37, 21, 210, 71, 139, 152, 67, 28, 173, 61, 34, 94, 55, 125, 53,
      84, 4, 46, 78, 45, 123, 8, 36, 119, 175, 229, 190, 193, 181, 191, 138,
      35, 157, 117, 79, 251, 141, 108, 169, 146, 187, 242, 10, 240, 253, 86, 215,
      87, 25, 104, 85, 217, 239, 39, 145, 200, 241, 129, 143, 176, 112, 18, 58,
      156, 166, 150, 202, 218, 38, 233, 107, 0, 116, 102, 142, 120, 72, 109, 223,
    )

    /**
     * Companion vals initialize top to bottom. unpackStrings relies on SEGMENT_MASK above it, and
     * decodeString relies on both arrays before logger is ever used.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * A cache parallel to encodedStrings, with one decoded value per slot.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(14)

    private val logger: Logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    /**
     * The second segment writes from the count the first segment returned, so together they fill
     * consecutive slots.
     */
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(14)
      val count = unpackSegment("", 14, 115, result, 0)
      unpackSegment("", 18, 57, result, count)
      return result
    }

    // A segment is a run of chunks; each chunk after the first is preceded by its length character.
    private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // offset starts at -1 so the first increment lands on 0, because the first chunk has no
      // length character. Example: firstLength 3 and a data length of 8 reads chunk 0..3, then
      // takes the length from data[3], say 4. The increment then skips that character, chunk 4..8
      // is read, and 8 >= 8 returns.
      var count = start
      var offset = -1
      var length = firstLength
      while (true) {
        offset++
        val chars = data.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // The mask index restarts at 0 for every chunk and cycles every 7 characters.
          chars[j] = (chars[j].code xor (key xor SEGMENT_MASK[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) {
          return count
        }
        length = data[offset].code
      }
    }

    private fun decodeString(slotKey: Int, charKey: Int, seed: Int): String {
      // Only the low 16 bits are kept. The result must lie within the 14 slots, or the array
      // access throws.
      val slot = (slotKey xor seed xor 0xffff87dd.toInt()) and 0xffff
      // Each slot is decoded once. Later calls return the cached string whatever their charKey is.
      decodedStrings[slot]?.let { return it }

      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = CHAR_SUBSTITUTION[chars[0].code and 0xff]
      val mixed = charKey xor seed
      // Both keys are lowered by the table value and wrapped into 0..255. Example: a low byte of
      // 10 with shift 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions keep separate running keys. After each character, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded character, so each output
      // depends on all earlier outputs of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}

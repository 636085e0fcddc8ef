/*
 * Decides which Swing components in a Lux-shared window are turned into backend control models,
 * and binds them. The caller asks accept about each component; a component that accepts is claimed
 * together with its whole subtree and later passed to bind. bind converts the component to a model
 * tied to the given lifetime, stops local painting of its editors for that same lifetime, and
 * returns the model with the component that hosts it. The companion keeps the log messages in
 * encoded form and decodes each one the first time it is used.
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
   * The checks run in order and the first match wins. Consoles and editors are accepted only when
   * their extra checks pass. JCEF panels are accepted with no further check.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component))
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE

    if (component is ConsoleViewImpl && shouldAcceptComponent(component)) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter)) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    if (component is JBCefBrowser.MyPanel) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    return AcceptBehavior.DO_NOT_ACCEPT
  }

  /**
   * With no session, the method logs an error that includes the adapter and returns null, so
   * nothing is bound.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo? {
    val session = adapter.session
    if (session == null) {
      logger.error(decryptString(866451017, -866430774, 77342904630594L.toInt()) + adapter)
      return null
    }
    val beControl = component.toBeModel(
      TrackOptions(
        session = session,
        conversionContext = BeConversionContext.LUX
      ),
      lifetime
    )

    // The same lifetime drives both the model and the painting suppression, so local painting
    // comes back when the binding ends.
    suppressPainting(component, lifetime)

    return BindingInfo(LxLocalBeControl(beControl), getHostComponent(component))
  }
  /**
   * The LanguageConsoleImpl branch comes before the ConsoleViewImpl branch, so a component that
   * matches both gets both of its editors suppressed. Any type not listed only logs a warning.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    when(component) {
      is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      is ConsoleViewImpl -> suppressEditorPainting(component.editor as EditorImpl, lifetime)
      // no editor painting to suppress here
      is JBCefBrowser.MyPanel -> Unit
      else -> logger.warn(decryptString(1043841480 + 7888, 1043841480 + 13435, 123827158262687L.toInt()) + component)
    }
  }
  private fun suppressEditorPainting(editor : EditorImpl, lifetime: Lifetime) {
    // start runs while the lifetime is alive and finish runs when it ends, so each
    // suppressPainting(true) is paired with a suppressPainting(false).
    lifetime.bracketIfAlive(
      start = {
        editor.suppressPainting(true)
      },
      finish = {
        editor.suppressPainting(false)
      }
    )
  }

  private fun shouldAcceptComponent(component: JComponent) : Boolean {
    // A console is accepted unless it carries the Lux forbidden flag.
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    // The rejections run in order: the forbidden flag, diff editors, the settings host window, a
    // modal window chain, and a scroll pane ancestor.
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false
    if (editor.editorKind == EditorKind.DIFF) return false
    val window = adapter.window
    if (window is RootPaneContainer) {
      val rootPane = window.rootPane
      // Comparing with true treats a missing or non-Boolean property as not set.
      if (rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) return false
    }
    // Example: a plain window owned by a modal dialog is rejected, because the modal dialog is its
    // ancestor.
    if (isWindowOrItsAncestorModal(adapter.window)) return false
    // Any JScrollPane on the parent chain of the editor's outer component rejects the editor.
    if (isInsideScrollPane(component.editor.component)) return false

    return true
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    // The walk follows parent links up to the root, and firstOrNull stops at the first scroll pane
    // it finds.
    return TreeTraverse.pathToRoot(component) { it.parent }.firstOrNull { it is JScrollPane } != null
  }

  /**
   * An editor is hosted by its scroll pane, not by its inner content component. Every other
   * component hosts itself.
   */
  private fun getHostComponent(component: JComponent): JComponent =
    when (component) {
      is EditorComponentImpl -> component.editor.scrollPane
      else -> component
    }

  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    // The recursion climbs owner links and ends with false once a window has no owner.
    if (window is Dialog && window.isModal) {
      return true
    }
    val owner = window.owner
    return owner != null && isWindowOrItsAncestorModal(owner)
  }

  companion object {
    // per-position xor key for the packed string table
    private val stringPackKey = intArrayOf(54, 112, 119, 62, 21, 33, 52)

    // start key for decryption, chosen by the first character of an entry
    private val charShuffle = intArrayOf(
      169, 32, 75, 54, 150, 171, 136, 120, 183, 246,
      140, 221, 129, 119, 170, 45, 28, 163, 62, 153,
      78, 227, 67, 109, 84, 77, 88, 60, 180, 5,
      244, 143, 200, 217, 168, 71, 233, 23, 196, 132,
      19, 80, 175, 122, 205, 193, 90, 116, 135, 61,
      226, 224, 253, 159, 101, 104, 174, 2, 162, 203,
      112, 255, 130, 42, 35, 89, 34, 64, 33, 25,
      155, 85, 72, 108, 95, 9, 14, 206, 86, 243,
      58, 195, 148, 187, 152, 1, 4, 107, 66, 15,
      190, 234, 184, 179, 49, 216, 232, 178, 141, 51,
      142, 182, 12, 222, 21, 188, 0, 165, 207, 251,
      250, 114, 87, 197, 157, 8, 127, 65, 144, 73,
      55, 215, 204, 228, 199, 81, 235, 158, 63, 102,
      48, 47, 31, 239, 27, 6, 83, 111, 211, 237,
      209, 38, 248, 53, 16, 22, 20, 39, 249, 149,
      56, 18, 70, 173, 36, 236, 125, 76, 74, 44,
      131, 97, 123, 194, 11, 100, 99, 145, 46, 238,
      160, 128, 106, 117, 110, 113, 181, 225, 93, 198,
      50, 208, 186, 252, 30, 254, 146, 68, 156, 37,
      212, 13, 192, 96, 40, 189, 220, 191, 214, 164,
      29, 176, 7, 118, 52, 17, 240, 124, 57, 103,
      201, 185, 213, 137, 121, 245, 3, 172, 133, 92,
      115, 43, 24, 26, 218, 231, 247, 79, 161, 59,
      229, 241, 177, 105, 98, 147, 126, 82, 154, 210,
      139, 138, 230, 223, 151, 167, 134, 202, 91, 242,
      219, 10, 94, 41, 166, 69
    )

    /**
     * Companion initializers run in declaration order. stringPackKey and charShuffle must
     * therefore stay above this line, or unpacking would read them before they are set.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * A lazy cache with one slot for each table entry, filled by decryptString.
     */
    private val decryptedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(15)
      // Both blobs fill one table. The second blob starts writing at the index the first returned.
      val count = unpackBlob("", 14, 21, table, 0)
      unpackBlob("", 2, 92, table, count)
      return table
    }

    // each entry is followed by the length of the next one
    private fun unpackBlob(blob: String, firstLength: Int, seed: Int, table: Array<String?>, start: Int): Int {
      // Returns the index after the last slot written, so a caller can append more entries.
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (index in chars.indices) {
          // index counts from zero within each entry, so the seven-value key cycle restarts for
          // every entry.
          chars[index] = (chars[index].code xor (seed xor stringPackKey[index % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return count
        length = blob[offset].code
        offset++
      }
    }

    private fun decryptString(slotKey: Int, charKey: Int, methodKey: Int): String {
      // Only the low 16 bits make up the slot, which must fall within the fifteen table entries.
      val slot = (slotKey xor methodKey xor 0xffffc30c.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first character's low byte picks the base from the 256-entry shuffle table, so any
        // character gives a valid index.
        val base = charShuffle[chars[0].code and 0xff]
        val seed = charKey xor methodKey
        // Subtraction wraps into a byte. Example: a low byte of 10 and a base of 30 give -20,
        // which becomes 236.
        var evenKey = (seed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((seed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own rolling key. After each character, that key is
        // rotated right by 3 within a byte and mixed with the decoded character. Example: key 1
        // rotates to 32, and decoding 'A' (65) makes the next key 97.
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          } else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // The decoded string is stored, so later calls with the same slot skip decoding.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}

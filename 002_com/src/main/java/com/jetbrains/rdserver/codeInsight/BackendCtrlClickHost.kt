/*
 * Answers the client's requests for the range to highlight as a link under the mouse in a remote
 * editor. At construction the service binds the protocol model's getElementRange call on the UI
 * thread, for as long as the service lives. Each request looks up the editor by id.
 * Quick-evaluation mode asks the first enabled debugger quick-evaluate handler for the expression
 * range. Other modes compute ctrl-mouse data inside a read action on the Default dispatcher. When
 * indexes are not ready, either path returns a dumb-mode result carrying a bundle message.
 */
package com.jetbrains.rdserver.codeInsight

import com.intellij.codeInsight.CodeInsightBundle
import com.intellij.codeInsight.navigation.getCtrlMouseData
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.readAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.project.IndexNotReadyException
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.psi.PsiManager
import com.intellij.xdebugger.impl.DebuggerSupport
import com.intellij.xdebugger.impl.evaluate.quick.common.ValueHintType
import com.jetbrains.rd.ide.model.BrowseMode
import com.jetbrains.rd.ide.model.HyperlinkHighlightingDumpModeResult
import com.jetbrains.rd.ide.model.HyperlinkHighlightingResult
import com.jetbrains.rd.ide.model.HyperlinkHighlightingResultBase
import com.jetbrains.rd.ide.model.hyperlinkHighlightingModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.toRdTextRange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.concurrency.await

/**
 * One instance serves one client project session, and its service lifetime scopes the model
 * binding.
 */
class BackendCtrlClickHost(private val session: ClientProjectSession) : LifetimedService() {
  companion object {
    // Per-position masks applied while unpacking the packed string table
    private val UNPACK_MASKS = intArrayOf(10, 96, 106, 114, 10, 32, 55)

    // Byte substitution used to derive the per-string decoding keys
    private val KEY_SUBSTITUTION = intArrayOf(
      151, 127, 254, 244, 77, 164, 44, 32, 213, 235, 58, 187, 212, 243, 26, 35,
      135, 112, 158, 50, 195, 169, 175, 80, 153, 16, 28, 104, 142, 88, 75, 124,
      4, 106, 156, 68, 236, 250, 223, 123, 125, 118, 145, 25, 134, 185, 0, 34,
      228, 108, 64, 103, 129, 139, 128, 91, 242, 140, 66, 56, 178, 176, 157, 237,
      69, 246, 98, 24, 247, 188, 78, 79, 45, 138, 165, 86, 168, 174, 143, 177,
      100, 111, 62, 136, 209, 90, 232, 146, 99, 217, 172, 192, 181, 152, 199, 130,
      133, 161, 163, 89, 203, 84, 208, 27, 107, 57, 205, 74, 224, 95, 126, 194,
      160, 238, 137, 214, 245, 119, 202, 12, 249, 40, 43, 6, 14, 196, 220, 3,
      22, 21, 49, 97, 182, 42, 83, 183, 252, 85, 55, 149, 37, 173, 48, 33,
      166, 19, 9, 121, 30, 115, 218, 190, 117, 10, 36, 211, 226, 229, 23, 65,
      239, 230, 61, 148, 7, 233, 94, 73, 198, 201, 197, 255, 60, 204, 179, 11,
      219, 105, 191, 216, 31, 193, 159, 39, 81, 82, 67, 38, 222, 51, 47, 92,
      253, 46, 114, 53, 231, 147, 15, 101, 155, 241, 1, 206, 210, 167, 18, 248,
      180, 113, 154, 70, 96, 227, 5, 54, 184, 186, 189, 109, 41, 122, 251, 93,
      29, 132, 87, 76, 116, 141, 144, 102, 221, 2, 240, 71, 63, 225, 171, 150,
      13, 59, 207, 131, 215, 120, 234, 17, 110, 8, 52, 72, 200, 162, 20, 170
    )

    /**
     * Nine slots of unmasked chunks filled at class init; decodedStrings caches the decoded form
     * of each slot.
     */
    private val packedStrings = arrayOfNulls<String>(9)
    private val decodedStrings = arrayOfNulls<String>(9)

    init {
      val count = unpackStrings("", 7, 103, 0)
      unpackStrings("", 17, 19, count)
    }

    // Splits a packed literal into length-prefixed chunks and unmasks each of them
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        // Each char is xored with the call's key and a mask chosen by its position modulo 7, so
        // the mask pattern repeats every seven chars.
        val chars = packed.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor UNPACK_MASKS[j % 7])).toChar()
        }
        // Chunks are stored one after another from start, and the returned next free slot lets a
        // second call continue after the first.
        packedStrings[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) return count
        // After the first chunk, each chunk's length is the code of the char just before it; for
        // example, with firstLength 7, chars 0 to 6 form the first chunk and char 7 gives the next
        // length.
        length = packed[position].code
        position++
      }
    }

    // Lazily decodes and caches an entry of the string table
    private fun decryptString(index: Int, keyA: Int, keyB: Int): String {
      // The slot is the low 16 bits of index xor keyB xor a fixed constant, and it must fall
      // within the nine table slots.
      val slot = (index xor keyB xor 0x4886) and 0xffff
      // A cached slot is returned at once, so each entry is decoded at most once.
      decodedStrings[slot]?.let { return it }
      val chars = packedStrings[slot]!!.toCharArray()
      val substitution = KEY_SUBSTITUTION[chars[0].code and 0xff]
      val seed = keyA xor keyB
      // Even and odd positions get separate keys, taken from the low and second bytes of keyA xor
      // keyB, minus a substitution picked by the first char; for example, 10 minus 30 wraps to
      // 236.
      var evenKey = (seed and 0xff) - substitution
      if (evenKey < 0) evenKey += 256
      var oddKey = ((seed and 0xffff) ushr 8) - substitution
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Each key is rotated right by 3 within 8 bits and then mixed with the char just
          // decoded, so chars must be decoded in order.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }

  init {
    // Running under serviceLifetime ties the handler registration to the service.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  fun bindWithModel() {
    val model = session.protocol.hyperlinkHighlightingModel
    model.getElementRange.setSuspendPreserveClientId { _, args ->
      val editor = BackendEditorHost.getInstance(session.appSession).tryGetOwnRemoteEditor(args.editorId)
      if (args.mode == BrowseMode.QuickEvaluation) {
        getQuickEvaluateRange(editor, args.offset)
      }
      else {
        // PSI lookups need a read action, which runs here off the UI thread.
        withContext(Dispatchers.Default) {
          readAction {
            val file = (editor as EditorEx?)?.virtualFile ?: return@readAction null
            val psiFile = PsiManager.getInstance(session.project).findFile(file) ?: return@readAction null
            try {
              // A mode with no IntelliJ counterpart yields a null result.
              val mode = args.mode.toIntelliJ() ?: return@readAction null
              val data = getCtrlMouseData(mode, editor, psiFile, args.offset) ?: return@readAction null
              val text = data.hintText ?: return@readAction null
              // Only the first of the ranges is sent, and the result is sent only when hint text
              // exists.
              HyperlinkHighlightingResult(data.ranges[0].toRdTextRange(), text)
            }
            catch (e: IndexNotReadyException) {
              createDumbModeResult()
            }
          }
        }
      }
    }
  }

  private fun createDumbModeResult(): HyperlinkHighlightingDumpModeResult = HyperlinkHighlightingDumpModeResult(CodeInsightBundle.message(decryptString(1106703251, 1106685930, 1106688788)))

  private suspend fun getQuickEvaluateRange(editor: Editor?, offset: Int): HyperlinkHighlightingResultBase? {
    editor ?: return null
    val project = editor.project ?: return null
    // The event reuses the editor's data context, so each handler's isEnabled check sees that
    // editor.
    val event = AnActionEvent.createFromDataContext(decryptString(403288534, 403302043, 403306835), null, (editor as EditorEx).dataContext)
    // The first enabled handler across all debugger supports is used, and with none the result is
    // null.
    val handler = DebuggerSupport.getDebuggerSupports().asSequence().map { it.quickEvaluateHandler }.filter { it.isEnabled(project, event) }.firstOrNull()
                  ?: return null
    // The handler takes a screen point, so the offset is converted to editor coordinates.
    val point = editor.offsetToXY(offset)
    try {
      val expressionFuture = handler.createValueHintAsync(project, editor, point, ValueHintType.MOUSE_ALT_OVER_HINT).infoPromise()
      // A null promise or a null expression info both yield a null result.
      val expressionInfo = expressionFuture?.await() ?: return null
      val textRange = expressionInfo.textRange
      // Quick evaluation sends only the range, with empty hint text.
      return HyperlinkHighlightingResult(textRange.toRdTextRange(), "")
    }
    catch (e: IndexNotReadyException) {
      return createDumbModeResult()
    }
  }
}

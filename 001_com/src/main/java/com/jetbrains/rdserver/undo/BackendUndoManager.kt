/*
 * Handles frontend undo, redo and flush requests on the backend. Undo and redo run the editor's
 * undo or redo, then push one stack-size item for the editor and one per requested file into the
 * change scope. The sizes are checked against the ones the frontend sent, and any mismatch is
 * logged, after which the stacks may be cleared. Two flags are shared with callers: one marks a
 * frontend request in progress, set by the started and finished pair, and the other marks the undo
 * or redo call itself. Log messages come from a string table that is decoded on first use and
 * cached.
 */
package com.jetbrains.rdserver.undo

import com.intellij.ide.impl.UndoRemoteBehaviorService
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdAbstractUndoRequest
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdStackSizeItem
import com.jetbrains.rd.ide.model.RdUndoFlushRequest
import com.jetbrains.rd.ide.model.RdUndoRedoRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.platform.codeWithMe.undo.RdAbstractUndoManager
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.requests.RequestExecutionContext
import com.jetbrains.rdserver.vfs.bind
import org.jetbrains.annotations.ApiStatus
import java.util.concurrent.atomic.AtomicBoolean

@ApiStatus.Experimental
class BackendUndoManager(project: Project) : RdAbstractUndoManager(project) {
  /**
   * True only while undoOrRedo runs inside handleUndoRedoRequest, and it is read through
   * isFrontendRequestProcessing.
   */
  private val isFrontendUndoRequestProcessing = AtomicBoolean()
  /**
   * While this is true, canUseOriginator returns false, so a missing finished call leaves the
   * originator unusable.
   */
  private val isFrontendRequestExecuting = AtomicBoolean()

  override fun createUndoSpy(): UndoSpy {
    return BackendUndoSpy(project)
  }

  override fun canUseOriginator(): Boolean {
    return !isFrontendRequestExecuting.get()
  }

  /**
   * Prefers the reference's own virtual file and otherwise looks up the file for its document; it
   * returns null when there is no document or no file for it.
   */
  override fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? {
    val file: VirtualFile? = docRef.file
    if (file != null) {
      return file.bind(session)
    }
    else {
      return FileDocumentManager.getInstance().getFile(docRef.document ?: return null)?.bind(session)
    }
  }

  /**
   * This method should be called when frontend request execution is started.
   * Call it in pair with [frontendRequestExecutionFinished].
   */
  internal fun frontendRequestExecutionStarted() {
    isFrontendRequestExecuting.set(true)
  }

  /**
   * This method should be called when frontend request execution is finished.
   * Call it in pair with [frontendRequestExecutionStarted].
   */
  internal fun frontendRequestExecutionFinished() {
    isFrontendRequestExecuting.set(false)
  }

  internal fun handleFrontendRequest(context: RequestExecutionContext,
                                     changeScope: ChangeScope,
                                     request: RdAbstractUndoRequest) {
    // Request subtypes other than these two fall through and are ignored.
    when (request) {
      is RdUndoRedoRequest -> handleUndoRedoRequest(context, changeScope, request)
      is RdUndoFlushRequest -> handleUndoFlushRequest()
    }
  }

  /**
   * @return true during frontend undo/redo request processing, otherwise false.
   */
  internal fun isFrontendRequestProcessing(): Boolean {
    return isFrontendUndoRequestProcessing.get()
  }

  private fun handleUndoRedoRequest(
    context: RequestExecutionContext,
    changeScope: ChangeScope,
    request: RdUndoRedoRequest,
  ) {
    var errorMessage: String? = null
    val isUndo = request.isUndo

    val fileEditor: FileEditor? = getFileEditor(context, request)
    val documentsInEditor = getDocRefs(context.appSession, fileEditor)
    // Keeps only the editor's documents whose ids the frontend listed, so per-file sizes are
    // reported just for those.
    val stackedMergedDocumentLocalId: List<RdAbstractUndoManager.DocRefWithId> = documentsInEditor.filter {
      request.fileIds.contains(it.fileId)
    }

    // Captures errorMessage, so each mismatch adds a line to one combined message, and the item
    // pushed carries -1 for both sizes instead of the backend values.
    fun pushStackSizeItem(fileId: RdFileId?, docRef: DocumentReference?) {
      val backendUndoStackSize = getStackSize(docRef, undo = true)
      val backendRedoStackSize = getStackSize(docRef, undo = false)
      val backendStackSizesAllMatch = sameStackSizes(fileId, request, backendUndoStackSize, backendRedoStackSize)
      val stackSizeItem = if (backendStackSizesAllMatch) {
        RdStackSizeItem(fileId, backendUndoStackSize, backendRedoStackSize)
      }
      else {
        val message = decryptString(-2113302421, -2113297271, 63486093283164L.toInt()) + fileId +
                      decryptString(-2113302424, -2113303623, 63486093283164L.toInt())
        val currentErrorMessage = errorMessage
        if (currentErrorMessage == null) {
          errorMessage = message
        }
        else {
          errorMessage = currentErrorMessage + "\n" + message
        }

        RdStackSizeItem(fileId, -1, -1)
      }
      changeScope.pushChange(stackSizeItem)
    }

    // When undo or redo is unavailable, nothing is pushed to the change scope and only the error
    // is reported.
    if (!isUndoRedoAvailable(fileEditor, isUndo)) {
      errorMessage = decryptString(-1358014090, -1358021351, 58861168756298L.toInt())
    }
    else {
      // The finally block clears the flag even when undoOrRedo throws, so later requests are not
      // seen as frontend processing.
      try {
        isFrontendUndoRequestProcessing.set(true)
        undoOrRedo(fileEditor, isUndo)
      }
      finally {
        isFrontendUndoRequestProcessing.set(false)
      }

      if (UndoRemoteBehaviorService.debugExperimentalFrontendUndo()) {
        LOG.warn(dumpState(fileEditor, decryptString(-1358014089, -1358034731, 58861168756298L.toInt())))
      }
      // The item with a null id holds the editor-wide sizes and matches index 0 of the frontend's
      // size arrays; the per-file items follow it.
      pushStackSizeItem(null, null)
      for ((fileId, docRef) in stackedMergedDocumentLocalId) {
        pushStackSizeItem(fileId, docRef)
      }
    }

    // All mismatches found above are reported in one call.
    errorMessage?.let {
      reportUndoCorruption(fileEditor, it)
    }
  }

  private fun handleUndoFlushRequest() {
    flushCurrentCommandMerger()
  }

  private fun reportUndoCorruption(fileEditor: FileEditor?, errorMessage: String) {
    // With fallback disabled, the state is dumped, the stacks are cleared and the state is dumped
    // again. With fallback enabled, only the warning is logged.
    val fallbackDisabled = !UndoRemoteBehaviorService.isBackendFallbackEnabled()
    val dump = dumpState(fileEditor, decryptString(-1722285774, -1722259416, 83475262103040L.toInt()))
    LOG.warn(decryptString(-1722285773, -1722276377, 83475262103040L.toInt()) + fallbackDisabled + "\n" + errorMessage + "\n" + dump)
    if (fallbackDisabled) {
      clearStacks(fileEditor)
      LOG.warn(dumpState(fileEditor, decryptString(-1722285776, 1722280969, 83475262103040L.toInt())))
    }
  }

  private fun getFileEditor(context: RequestExecutionContext,
                            request: RdUndoRedoRequest): FileEditor? {
    // A request without an editor id yields null, while a missing project session or editor throws
    // IllegalArgumentException through requireNotNull.
    val fileEditorId = request.fileEditorId ?: return null
    val session = context.appSession.projectSessions.firstOrNull { it.project == project }
    requireNotNull(session) { decryptString(1504629485, -1504639295, 136903587171804L.toInt()) }
    val fileEditor = BackendFileEditorHost.getInstance(session).getEditor(fileEditorId)
    requireNotNull(fileEditor) { decryptString(1504629482, -1504617337, 136903587171804L.toInt()) }
    return fileEditor
  }

  private fun sameStackSizes(fileId: RdFileId?, frontendRequest: RdUndoRedoRequest,
                             backendUndoStackSize: Int, backendRedoStackSize: Int): Boolean {
    // An id the frontend did not list gives -1 and counts as a match, so no error is raised for
    // it.
    val index = getIndex(fileId, frontendRequest)
    if (index == -1) return true
    if (backendUndoStackSize != frontendRequest.undoStackSizes[index]) return false
    if (backendRedoStackSize != frontendRequest.redoStackSizes[index]) return false
    return true
  }

  /**
   * Index 0 is kept for the null id and listed files are shifted by one. For example, with fileIds
   * [A, B], B maps to 2, while an unlisted C maps to -1.
   */
  private fun getIndex(fileId: RdFileId?, request: RdUndoRedoRequest): Int {
    if (fileId == null) return 0
    return request.fileIds.indexOf(fileId).let {
      if (it == -1) -1 else it + 1
    }
  }

  companion object {
    /** Per-position masks applied while unpacking the packed string table. */
    private val UNPACK_MASKS = intArrayOf(95, 104, 96, 123, 116, 61, 89)

    /** Key offsets selected by the first char of an encoded string. */
    private val DECRYPT_KEYS = intArrayOf(
      36, 16, 101, 118, 8, 217, 197, 105, 58, 220, 23, 13, 175, 153, 155, 185,
      178, 237, 148, 131, 222, 62, 216, 76, 174, 5, 145, 136, 218, 225, 138, 31,
      90, 96, 236, 112, 44, 215, 2, 71, 3, 49, 10, 110, 141, 17, 147, 191,
      129, 60, 205, 207, 7, 198, 114, 150, 121, 199, 37, 235, 109, 142, 156, 87,
      77, 238, 224, 33, 120, 211, 212, 146, 201, 11, 61, 117, 149, 172, 241, 250,
      123, 1, 98, 92, 254, 122, 248, 144, 94, 28, 203, 170, 12, 53, 167, 72,
      245, 19, 48, 78, 73, 40, 157, 108, 161, 255, 0, 32, 69, 38, 168, 186,
      81, 15, 70, 82, 194, 164, 202, 84, 68, 158, 20, 180, 200, 50, 182, 103,
      47, 179, 233, 163, 228, 99, 56, 192, 171, 209, 35, 253, 45, 59, 55, 125,
      227, 242, 97, 243, 65, 34, 143, 219, 115, 86, 25, 127, 67, 111, 229, 240,
      95, 128, 102, 188, 63, 51, 208, 249, 152, 41, 4, 195, 89, 30, 14, 159,
      166, 193, 151, 165, 137, 221, 124, 247, 57, 113, 231, 246, 116, 162, 18, 85,
      91, 29, 184, 177, 26, 24, 133, 134, 22, 181, 83, 252, 139, 251, 80, 93,
      226, 66, 154, 173, 176, 6, 132, 9, 88, 43, 64, 107, 239, 204, 79, 104,
      54, 119, 232, 223, 135, 230, 130, 42, 21, 187, 160, 106, 46, 74, 206, 100,
      140, 210, 244, 52, 234, 75, 213, 169, 214, 189, 27, 183, 39, 190, 196, 126,
    )

    /** Encoded strings; each entry is decoded on first use by [decryptString]. */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(16).also { table ->
      var count = 0
      for (s in unpackStrings("", 7, 40)) table[count++] = s
      for (s in unpackStrings("", 10, 33)) table[count++] = s
    }

    private val decodedStrings = arrayOfNulls<String>(16)

    private val LOG = Logger.getInstance(BackendUndoManager::class.java)

    /**
     * Splits a packed blob into strings: the first chunk has [firstLength] chars,
     * every following chunk is prefixed by a char holding its length.
     */
    private fun unpackStrings(packed: String, firstLength: Int, key: Int): List<String> {
      // Each chunk is XORed with key XOR mask[k % 7], where the mask position restarts at every
      // chunk. After a chunk, the next char gives the next chunk's length, and the loop ends once
      // the position reaches the end of the blob.
      val result = ArrayList<String>()
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (k in chars.indices) {
          chars[k] = (chars[k].code xor (key xor UNPACK_MASKS[k % 7])).toChar()
        }
        result.add(String(chars).intern())
        position += length
        if (position >= packed.length) return result
        length = packed[position].code
        position++
      }
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of id XOR key XOR 0x5f3a, and both the encoded and decoded
      // tables are indexed by it.
      val index = (id xor key xor 0x5f3a) and 0xffff
      // Results are cached per slot, so each string is decoded once. The unsynchronized array
      // means concurrent callers may decode the same slot twice.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first encoded char's low byte picks an offset, which is subtracted from both starting
      // keys.
      val offset = DECRYPT_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even key comes from the low byte of seed XOR key and the odd key from the next byte,
      // each wrapped into 0..255. For example, a byte of 16 with an offset of 36 gives -20, which
      // becomes 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the decoded char. For
          // example, a key of 1 rotates to 32, so each output char changes the key for the next
          // char of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}

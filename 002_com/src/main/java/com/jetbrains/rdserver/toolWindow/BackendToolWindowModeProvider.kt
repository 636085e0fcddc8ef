/*
 * Chooses how a backend tool window is shown to a client session and returns a
 * ToolWindowExtractorMode. getBackendToolWindowMode tries, in order, a registry override, a
 * view-model extractor, the extractor extension point, the tool window factory type and finally
 * id-based defaults. It then turns an unsupported result into DISABLE for controller sessions.
 * Ids, registry keys and message keys are stored encoded: the init block unpacks them into a
 * table, and decode() turns a table slot into text on first use and caches it.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.CodeWithMePluginBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  // encoded string table and its lazily filled decoded counterpart
  private val encodedStrings: Array<String?>
  /**
   * Parallel cache to encodedStrings, also 20 slots; a slot stays null until decode() first fills
   * it.
   */
  private val decodedStrings: Array<String?>

  // per-character shift used by decode(), indexed by the low byte of the first character
  private val SHIFT_TABLE = intArrayOf(
    193, 33, 92, 111, 235, 35, 82, 185, 205, 147, 122, 168, 198, 210, 121, 79,
    254, 230, 186, 27, 74, 32, 192, 249, 84, 189, 129, 139, 63, 197, 209, 10,
    104, 132, 220, 250, 96, 68, 224, 128, 38, 49, 6, 21, 39, 218, 163, 45,
    169, 41, 234, 94, 130, 175, 88, 106, 194, 208, 36, 50, 240, 98, 199, 148,
    160, 4, 183, 28, 155, 54, 85, 11, 212, 34, 42, 72, 8, 80, 70, 102,
    40, 242, 81, 109, 140, 53, 7, 251, 174, 211, 26, 244, 232, 167, 55, 61,
    203, 12, 2, 238, 187, 225, 253, 100, 151, 44, 66, 1, 3, 31, 46, 236,
    103, 188, 120, 93, 181, 86, 24, 116, 137, 182, 162, 47, 153, 19, 101, 176,
    200, 228, 165, 159, 237, 51, 158, 202, 15, 245, 241, 219, 173, 171, 107, 112,
    64, 110, 252, 170, 22, 115, 76, 48, 150, 157, 9, 105, 149, 255, 58, 17,
    126, 190, 206, 142, 164, 78, 16, 71, 172, 37, 152, 60, 95, 123, 97, 99,
    135, 127, 62, 59, 179, 161, 217, 201, 23, 144, 73, 18, 243, 25, 233, 108,
    239, 89, 247, 20, 83, 248, 143, 114, 77, 166, 141, 204, 56, 118, 67, 229,
    113, 214, 138, 13, 180, 131, 136, 57, 215, 117, 29, 134, 65, 222, 75, 119,
    133, 125, 69, 177, 90, 227, 213, 246, 14, 52, 191, 156, 43, 221, 226, 196,
    87, 207, 154, 223, 184, 91, 216, 5, 124, 0, 145, 30, 146, 231, 178, 195
  )

  init {
    val strings = arrayOfNulls<String>(20)
    var count = 0
    var data = ""
    var dataLength = data.length
    // Chunk layout: the first chunk of a block has this fixed length, and each later chunk is
    // preceded by one character whose code is its length.
    var chunkLength = 7
    var offset = -1
    var key = 105
    var secondBlock = false
    while (true) {
      // Skips the length character read below; starting offset at -1 makes the first chunk begin
      // at index 0.
      offset++
      strings[count++] = decodeChunk(data.substring(offset, offset + chunkLength), key)
      offset += chunkLength
      if (offset < dataLength) {
        chunkLength = data[offset].code
        continue
      }
      // Exactly two blocks are read, each with its own first-chunk length and XOR key; the loop
      // ends when the second block runs out.
      if (secondBlock) break
      secondBlock = true
      data = ""
      dataLength = data.length
      chunkLength = '+'.code
      offset = -1
      key = 32
    }
    encodedStrings = strings
    decodedStrings = arrayOfNulls(20)
  }

  /**
   * A null id is DISABLE; otherwise the first source that gives an answer wins, and later sources
   * are not consulted.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    val mode: ToolWindowExtractorMode = run {
      if (id == null) return@run ToolWindowExtractorMode.DISABLE

      // A registry mapping for this id overrides every other source, including extractors and
      // extension points.
      getForcedMode(id)?.let {
        return@run it
      }

      val extractor = findViewModelExtractor(id, session)
      if (extractor != null)
        return@run extractor.mode

      val content = ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
      if (content != null)
        return@run content.mode

      val toolWindowFactory = findToolWindowFactory(id)
      if (toolWindowFactory is ViewModelToolWindowFactory)
        return@run ToolWindowExtractorMode.PER_CLIENT

      getDefaultMode(id, session)
    }
    // Uses session.isController, while getDefaultMode checks appSession.isController.
    return if (session.isController && mode.isUnsupported()) ToolWindowExtractorMode.DISABLE else mode
  }

  /**
   * Maps fixed ids to fixed modes; any id not matched ends up PROJECTOR_STEALING for controllers
   * and UNSUPPORTED for everyone else.
   */
  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    // Only the low 32 bits of the literal are kept; the same salt is passed to every decode in
    // this method.
    val salt = 99009175729086L.toInt()
    if (id == decode(-1589616960 - 4358, 1589616960 + 21597, salt)) return ToolWindowExtractorMode.MIRROR
    if (id == decode(-1589616960 - 4359, -1589616960 + 1245, salt)) return ToolWindowExtractorMode.MIRROR
    if (id == decode(-1589616960 - 4360, 1589616960 + 1614, salt)) return ToolWindowExtractorMode.MIRROR
    if (id == decode(-1589616960 - 4353, -1589616960 - 466, salt)) return ToolWindowExtractorMode.MIRROR
    if (id == decode(-1589616960 - 4354, 1589616960 + 2541, salt)) return ToolWindowExtractorMode.MIRROR
    if (id == decode(-1589616960 - 4355, 1589616960 - 5915, salt)) return ToolWindowExtractorMode.FALLBACK
    if (id == decode(-1589616960 - 4356, -1589616960 - 11910, salt)) return ToolWindowExtractorMode.DISABLE
    val appSession = session.appSession
    if (id == decode(-1589616960 - 4365, -1589616960 - 17901, salt)) {
      if (BackendDebuggerHost.useLuxDebugger(appSession)) {
        // in lux mode, debug can work in PROJECTOR_STEALING mode event for non-controllers
        // but for legacy debugger it is not supported for non-controllers
        return ToolWindowExtractorMode.PROJECTOR_STEALING
      }
    }
    // With the registry flag on, a non-controller gets MIRROR here; otherwise control falls
    // through to the controller check below.
    if (id == decode(-1589616960 - 4366, 1589616960 + 24133, salt)) {
      if (Registry.`is`(decode(-1589616960 - 4367, -1589616960 + 7635, salt)) && !appSession.isController) {
        return ToolWindowExtractorMode.MIRROR
      }
      // projector mode is ok here
    }
    if (appSession.isController) {
      return ToolWindowExtractorMode.PROJECTOR_STEALING
    }
    return ToolWindowExtractorMode.UNSUPPORTED
  }

  /**
   * True only for the two ids decoded here; every other id gives false.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val salt = 53395431438481L.toInt()
    if (id == decode(-398059590 + 44766, 398059590 - 56354, salt)) return true
    if (id == decode(-398059590 + 44767, 398059590 - 44278, salt)) return true
    return false
  }

  /**
   * The registry value is a list like "a=MIRROR;b=DISABLE". Entries without '=' are skipped, and
   * the first entry whose key equals id and whose value names a valid mode wins. An empty value
   * gives null.
   */
  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val salt = 88143047431752L.toInt()
    val value = Registry.stringValue(decode(-1728551160 - 32453, -1728551160 - 38294, salt))
    if (value.isEmpty()) return null

    for (mapping in value.split(';')) {
      // With limit 2, any further '=' stays in the value: "x=A=B" gives key "x" and value "A=B",
      // which valueOf then rejects.
      val keyValue = mapping.split('=', limit = 2)
      if (keyValue.size != 2) continue

      val key = keyValue[0].trim()
      val value = keyValue[1].trim()
      if (id != key) continue

      try {
        return ToolWindowExtractorMode.valueOf(value)
      }
      catch (e: IllegalArgumentException) {
        // An invalid mode name is only logged, and the loop keeps looking at later entries for the
        // same id.
        Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
      }
    }

    return null
  }

  /**
   * CLion and AppCode get one message key and every other IDE gets the other.
   */
  fun getSupportedToolWindowsList(): String {
    val salt = 119445146999352L.toInt()
    if (PlatformUtils.isCLion() || PlatformUtils.isAppCode()) {
      return CodeWithMePluginBundle.message(decode(-2106557040 + 59036, 2106557040 - 40771, salt))
    } else {
      return CodeWithMePluginBundle.message(decode(-2106557040 + 59039, -2106557040 + 60724, salt))
    }
  }

  /**
   * Each character is XORed with key xor a mask chosen by position mod 7; positions 5 and 6 share
   * 74. Index 8, for example, gives 8 % 7 = 1, so the mask is 27.
   */
  private fun decodeChunk(chunk: String, key: Int): String {
    val chars = chunk.toCharArray()
    for (index in chars.indices) {
      val mask = when (index % 7) {
        0 -> 28
        1 -> 27
        2 -> 42
        3 -> 61
        4 -> 85
        else -> 74
      }
      chars[index] = (chars[index].code xor (key xor mask)).toChar()
    }
    return String(chars).intern()
  }

  private fun decode(index: Int, seed: Int, salt: Int): String {
    // The slot is the low 16 bits of index xor salt xor the constant and must fall within 0..19 to
    // address the tables.
    val slot = (index xor salt xor 0xfffffe05.toInt()) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first encoded character's low byte selects a shift that is subtracted from both
      // starting keys.
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Even positions start from the low byte of seed xor salt and odd positions from the next
      // byte. Negative results wrap by 256: a byte of 10 with shift 30 gives -20, which becomes
      // 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The next key rotates the current 8-bit key right by 3 and XORs in the character just
          // decoded, so each character depends on all earlier ones of the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      decodedStrings[slot] = String(chars).intern()
    }
    // Later calls for the same slot return the cached string without decoding again.
    return decodedStrings[slot]!!
  }
}

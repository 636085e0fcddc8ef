/*
 * Serves a request to show a dialog: the requested name is compared with strings rebuilt from an
 * internal table, and a match opens the settings dialog, opens the plugin configurable, or runs an
 * action through the starter. Any other name, or no name, shows an error dialog and returns a
 * failing CliResult. The companion fills a 17-entry table of masked strings once, and decodeString
 * unmasks single entries on demand and caches them, so every comparison and action id in run
 * passes through it.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.getApplication

/**
 * Handles a request to show a dialog: opens the settings or plugins page, runs an action of the starter,
 * or reports an unknown dialog.
 * @param requestedDialog : The name of the dialog requested to show.
 * @param starter : ShowDialogStarter used to invoke the actions that open dialogs.
 */
internal class DialogCommandHandler(private val requestedDialog: String?,
                                    private val starter: ShowDialogStarter) {

  /**
   * The tables and both string arrays are shared by every handler instance, so each entry is
   * unmasked at most once per class load.
   */
  private companion object {
    private const val STRING_KEY = 97021043107423L

    private val XOR_TABLE = intArrayOf(92, 20, 14, 69, 101, 122, 91)

    private val SHIFT_TABLE = intArrayOf(
      206, 165, 29, 12, 58, 209, 39, 5, 208, 140, 34, 100, 10, 203, 19, 43,
      66, 46, 173, 23, 237, 190, 38, 33, 69, 92, 144, 35, 64, 73, 68, 94,
      250, 81, 234, 229, 241, 150, 249, 77, 86, 108, 224, 11, 182, 18, 176, 233,
      97, 255, 184, 6, 48, 215, 132, 167, 143, 76, 235, 83, 213, 155, 134, 142,
      24, 40, 240, 54, 21, 27, 107, 57, 26, 44, 52, 189, 193, 227, 185, 199,
      151, 191, 89, 117, 195, 115, 65, 125, 60, 161, 130, 128, 251, 231, 148, 95,
      45, 248, 31, 85, 53, 13, 225, 177, 147, 101, 32, 84, 152, 179, 62, 172,
      223, 113, 74, 169, 93, 41, 212, 242, 219, 186, 171, 103, 7, 16, 111, 166,
      50, 133, 221, 202, 55, 67, 230, 136, 204, 1, 170, 174, 138, 112, 0, 239,
      25, 178, 228, 121, 244, 122, 192, 109, 20, 30, 243, 42, 183, 246, 252, 2,
      129, 72, 210, 126, 194, 123, 220, 70, 14, 216, 181, 28, 88, 245, 131, 79,
      162, 247, 80, 149, 99, 164, 163, 59, 187, 207, 188, 49, 222, 119, 51, 63,
      98, 201, 3, 104, 218, 4, 226, 36, 141, 82, 15, 105, 96, 114, 137, 106,
      56, 205, 139, 238, 22, 78, 196, 87, 90, 160, 198, 254, 91, 168, 102, 71,
      236, 17, 253, 217, 75, 8, 124, 197, 118, 158, 135, 232, 157, 211, 180, 159,
      175, 9, 145, 200, 214, 153, 37, 116, 127, 156, 110, 146, 120, 61, 154, 47)

    // Encoded string table; entries are decoded on first use by decodeString
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings; a null entry means that slot has not been unmasked yet.
     */
    private val decodedStrings: Array<String?>

    /**
     * The data is read as segments, each preceded by a character whose code gives the length of
     * the next segment; the first segment's length is fixed at 8 and the second block's at 2.
     */
    init {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 8
      var position = -1
      var mask = 25
      var secondPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var j = 0
        do {
          // The per-character mask is the block mask XORed with XOR_TABLE, which repeats every 7
          // characters.
          chars[j] = (chars[j].code xor (mask xor XOR_TABLE[j % 7])).toChar()
          j++
        }
        while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        // The length character sits at position, and the increment at the top of the loop skips
        // it, so the next substring starts right after it.
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        // When the first block is used up the loop switches once to a second block with mask 47
        // and stops after that block ends.
        if (secondPart) break
        data = ""
        dataLength = data.length
        segmentLength = 2
        position = -1
        mask = 47
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }

    /**
     * The slot comes from index and key, and seed and key give the two starting keys, so one call
     * site must pass matching index and seed values.
     */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The mask keeps the low 16 bits, and the result must fall in 0..16 or the array access
      // fails.
      val slot = (index xor key xor 0xffffffa8.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first masked character picks a shift from SHIFT_TABLE, which is lowered from both
        // starting keys.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // A negative result wraps into a byte: a low byte of 10 with shift 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key rotates right by 3 within a byte and mixes in the character just unmasked,
            // so one wrong character changes every later one at that parity; key 1 rotates to 32
            // before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Each branch returns CliResult.OK once the dialog or action call returns, and only the fallback
   * reports failure.
   */
  suspend fun run(): CliResult {
    val requestedDialogToShow = requestedDialog
    val resultDialogResult = when (requestedDialogToShow) {
      decodeString(-2026866480 - -8487, -2026866480 - -8950, STRING_KEY.toInt()) -> {
        // The default project is used because the request is not tied to an open project.
        val project = (getApplication() as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
        // The boolean argument is passed through to getConfigurableGroups unchanged.
        val optionsConfigurables = ShowSettingsUtilImpl.getConfigurableGroups(project, true)
        ShowSettingsUtil.getInstance().showSettingsDialog(project, *optionsConfigurables)
        CliResult.OK
      }
      decodeString(-2026866480 - -8486, 2026866480 - 16655, STRING_KEY.toInt()) -> {
        val project = (getApplication() as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
        val pluginConfigurable = PluginManagerConfigurable()
        // The configurable is created just for this call, so its UI resources are released even if
        // editing throws.
        try {
          ShowSettingsUtil.getInstance().editConfigurable(project, pluginConfigurable)
        }
        finally {
          pluginConfigurable.disposeUIResources()
        }
        CliResult.OK
      }
      // The remaining dialogs are opened by running an action of the starter
      decodeString(-2026866480 - -8485, 2026866480 - 24731, STRING_KEY.toInt()) -> {
        starter.invokeAction(decodeString(-2026866480 - -8494, -2026866480 - -27857, STRING_KEY.toInt()))
        CliResult.OK
      }
      decodeString(-2026866480 - -8484, 2026866480 - 10252, STRING_KEY.toInt()) -> {
        starter.invokeAction(decodeString(-2026866480 - -8493, -2026866480 - -26550, STRING_KEY.toInt()))
        CliResult.OK
      }
      decodeString(-2026866480 - -8483, 2026866480 - 29007, STRING_KEY.toInt()) -> {
        starter.invokeAction(decodeString(-2026866480 - -8492, 2026866480 - 24054, STRING_KEY.toInt()))
        CliResult.OK
      }
      else -> {
        // A null request is replaced by a fixed string so the message argument is never null.
        val message =
          CodeWithMeUnattendedHostBundle.message(decodeString(-2026866480 - -8491, 2026866480 - 15979, STRING_KEY.toInt()),
                                                 requestedDialogToShow
                                                 ?: decodeString(-2026866480 - -8490, 2026866480 - 6215, STRING_KEY.toInt()))
        Messages.showErrorDialog(message, CommonBundle.message(decodeString(-2026866480 - -8489, 2026866480 - 25699, STRING_KEY.toInt())))
        // Exit code 1 carries the same text that the error dialog shows.
        CliResult(1, message)
      }
    }
    return resultDialogResult
  }
}

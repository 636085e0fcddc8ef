/*
 * Turns a NewItemSimplePopupPanel Swing component into a remote UI control model. The converter
 * walks the panel's Swing tree depth-first, converts each child, and picks out the first text box
 * and the first tree grid among the resulting models. When the grid offers fewer than two entries,
 * only the text box is returned, or a label if there is no text box. Otherwise the text box gets
 * up and down shortcuts that move the grid selection, and both controls apply the panel's action.
 * The companion object stores resource keys in encoded form and decodes each one on first use,
 * caching the result by slot.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.CodeWithMePluginBundle
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions

import javax.swing.JComponent

class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Each model's own descendants are flattened into the sequence, so text boxes and grids nested
    // inside converted containers are found too.
    val descendantModels = TreeTraverse.descendantsDfs(component) { node: JComponent -> node.components.mapNotNull { it as? JComponent }.asSequence() }
      .map { it.toBeModel(trackOptions, lifetime).descendants() }
      .flatten()
    val textField = descendantModels.filterIsInstance(BeTextBox::class.java).firstOrNull()
    // Only the first text box found gets the inner-border validation style.
    textField?.validationStyle?.set(ValidationStyle.InnerBorder)
    val list = descendantModels.filterIsInstance(BeTreeGrid::class.java).firstOrNull()
    val textBoxBehaviorWrapper =
      if (textField != null) {
        // Pressing Enter in the text box runs the panel's apply action with a null argument.
        textField.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
          component.applyAction.consume(null)
        }
      } else {
        null
      }

    // A missing grid, or a fake root with zero or one child, leaves nothing to choose between. The
    // text box alone is returned, or a label when there is no text box.
    if (list == null || list.fakeRoot.children.isEmpty() || list.fakeRoot.children.size == 1) {
      val control = textBoxBehaviorWrapper
                    ?: label(CodeWithMePluginBundle.message(decodeString(-112326990 - 10493, 112326990 + 27975, 15693922834845L.toInt())))
      return control
    }

    // From here on, the grid has at least two root children.
    textBoxBehaviorWrapper ?: return list // Don't show popup panel without textBox

    list.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
    // The line list is captured once, when the control is built. Both shortcuts below index into
    // this snapshot.
    val lines = list.descendantsOfType(BeTreeGridLine::class.java).toList()
    textBoxBehaviorWrapper
      .withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
        // Move-up wraps around: with 3 lines and index 0 selected, next becomes 2. When no line is
        // selected, the shortcut does nothing.
        val index = lines.indexOfFirst { it.isSelected.value }
        if (index < 0) return@withCustomShortcut
        var next = index - 1
        if(next < 0) next = lines.size - 1
        // The old line is cleared before the new one is set, so the selection moves rather than
        // grows.
        lines[index].isSelected.value = false
        lines[next].isSelected.value = true
      }.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
        val index = lines.indexOfFirst { it.isSelected.value }
        if (index < 0) return@withCustomShortcut
        // Move-down wraps around: with 3 lines and index 2 selected, next becomes 0.
        var next = index + 1
        if(next >= lines.size) next = 0
        lines[index].isSelected.value = false
        lines[next].isSelected.value = true
      }
    // Double-clicking the grid applies the same action as Enter in the text box.
    val listBehaviorWrapper = list.withDoubleClick(lifetime) {
      component.applyAction.consume(null)
    }

    // The text box row sits above the grid row.
    return verticalGrid {
      row { textBoxBehaviorWrapper }
      row { listBehaviorWrapper }
    }
  }

  companion object {
    // Per-position masks applied while unpacking the stored string blobs
    private val BLOB_MASKS = intArrayOf(22, 108, 58, 100, 12, 120, 100)

    // Substitution table indexed by the first character of an encoded string
    private val CHAR_KEYS = intArrayOf(
      134, 101, 223, 199, 35, 226, 203, 78, 45, 104,
      95, 211, 89, 186, 222, 158, 173, 254, 181, 18,
      75, 137, 20, 51, 14, 91, 240, 150, 28, 171,
      60, 196, 176, 58, 81, 31, 160, 54, 251, 25,
      46, 145, 243, 7, 24, 202, 124, 125, 213, 235,
      122, 100, 193, 212, 118, 126, 30, 179, 174, 225,
      37, 112, 74, 237, 93, 219, 169, 208, 140, 108,
      246, 192, 220, 8, 82, 42, 231, 67, 15, 21,
      55, 155, 111, 70, 154, 136, 183, 64, 5, 41,
      221, 69, 205, 87, 43, 241, 215, 252, 34, 187,
      245, 214, 232, 13, 3, 94, 44, 57, 163, 40,
      113, 4, 227, 216, 201, 123, 157, 11, 71, 73,
      23, 98, 77, 141, 48, 76, 49, 83, 19, 189,
      29, 138, 167, 206, 207, 247, 79, 12, 178, 165,
      142, 131, 130, 149, 47, 72, 121, 59, 1, 107,
      249, 253, 255, 117, 103, 164, 161, 6, 106, 52,
      143, 172, 9, 120, 56, 80, 250, 133, 148, 229,
      180, 32, 153, 210, 16, 86, 152, 184, 233, 162,
      114, 115, 50, 132, 27, 53, 102, 170, 92, 244,
      182, 63, 17, 144, 147, 65, 217, 39, 175, 159,
      116, 84, 239, 105, 230, 68, 38, 0, 156, 188,
      177, 109, 33, 66, 198, 166, 224, 209, 191, 236,
      200, 110, 88, 168, 139, 129, 26, 128, 238, 185,
      61, 135, 119, 248, 2, 97, 127, 90, 197, 22,
      99, 228, 151, 146, 10, 96, 85, 234, 218, 62,
      36, 190, 242, 195, 204, 194
    )

    /**
     * Both arrays have 11 slots. decodedStrings stays null per slot until decodeString fills that
     * slot.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Resource keys are stored encoded and decoded on first use
    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      count = unpackStrings("", '\t'.code, 13, strings, count)
      unpackStrings("", 2, 10, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    /**
     * Reads length-prefixed segments from the blob. The first length comes from the caller, and
     * each later length is the char that follows the previous segment. Each char is XORed with key
     * xor BLOB_MASKS[index % 7]. The interned result goes into target[count], and the method
     * returns the next free slot.
     */
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (key xor BLOB_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        // Stops once the position reaches or passes the end of the blob.
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    private fun decodeString(first: Int, second: Int, salt: Int): String {
      // The low 16 bits of first xor salt xor the constant select the slot.
      val index = ((first xor salt) xor 0xffffc42c.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the encoded first char picks the shift from CHAR_KEYS.
        val shift = CHAR_KEYS[chars[0].code and 0xff]
        val mixed = second xor salt
        // Even and odd positions use separate keys, taken from the low and high bytes of second
        // xor salt, each minus shift and wrapped into 0..255. For example, a byte of 10 with a
        // shift of 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the decoded char. Each
            // char therefore depends on the earlier decoded chars of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The cached result lets later calls for this slot skip decoding.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}

/*
 * Converts a Swing JComboBox into a remote UI control. Editable combos become a BeEditorComboBox
 * and the rest a BeComboBox; both then get the enabled flag, default property tracking, a
 * validation mapping and an optional empty border. Items are converted by running each model
 * element through the combo's cell renderer and converting the rendered component. Selection
 * changes made on the model side are written back to the Swing combo between the beforeModelChange
 * and afterModelChange callbacks. Property keys and values come from a companion that fills an
 * encoded table once, when the class initialises, and decodes each slot lazily into a cache.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import java.awt.Component
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {

  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    return if (!component.isEditable) {
      getNonEditable(component, lifetime, trackOptions)
    } else {
      getEditable(component, lifetime, trackOptions)
    }.let {
      // The enabled flag is copied once, at the moment of conversion.
      it.enabled.set(component.isEnabled)
      ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, it, lifetime)
      // Maps the tracked property onto validationResult: one decoded value gives an error, another
      // gives a warning, and null resets it to passed. Any other value leaves the previous result
      // in place.
      ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decrypt(-1101853906, 1101824815, -1101849416), trackOptions, lifetime) { newValue ->
        if (newValue == decrypt(-2019314011, 2019315433, -2019319497)) {
          it.validationResult.set(ValidationResult(ValidationStates.validationError))
        } else if (newValue == decrypt(-2019314006, -2019327536, -2019319497)) {
          it.validationResult.set(ValidationResult(ValidationStates.validationWarning))
        }
        else if (newValue == null) {
          it.validationResult.set(ValidationResult(ValidationStates.validationPassed))
        }
      }
      // Only a client property equal to Boolean true wraps the control in an empty border; a
      // missing or non-Boolean value returns the bare control.
      if (component.getClientProperty(decrypt(-1101853911, 1101854573, -1101849416)) == true) {
        it.withBorder(BeEmptyBorder())
      } else {
        it
      }
    }
  }

  private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
    fun convertEditableItems() = convertItems(component) { item: T, i: Int ->
      val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
      // The !! throws if the renderer returns null.
      listCellRendererComponent!!.toBeModel(
        TrackOptions(trackOptions.session, false),
        lifetime
      )
    }

    // The item list is taken once; this editable path registers no list-data listener to refresh
    // it.
    val values = convertEditableItems()
    val editorComponent: Component = component.editor.editorComponent
    val textEditor = editorComponent.toBeModel(
      trackOptions,
      lifetime
    )

    val editableCombo = BeEditorComboBox(textEditor)
    editableCombo.values.addAll(values)
    editableCombo.validationStyle.set(ValidationStyle.Border)
    // Unlike the non-editable path, this write-back does not check modelChangeTrack.
    editableCombo.selectedIndex.change.advise(lifetime) {
      trackOptions.beforeModelChange?.invoke()
      component.selectedIndex = it
      trackOptions.afterModelChange?.invoke()
    }

    return editableCombo
  }

  private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
    fun convertNonEditableItems() = convertItems(component) { item: T, i: Int ->
      val listCellRendererComponent = component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
      listCellRendererComponent!!.toBeModel(
        TrackOptions(trackOptions.session, false),
        lifetime
      )
    }

    // The list is kept mutable because the data listener replaces its contents and the selection
    // callback looks items up in it.
    val beValues = convertNonEditableItems().toMutableList()
    // A selectedIndex of -1 (no selection) makes getOrNull return null, so the first item is used.
    // An empty model renders null at index 0 and converts that with the full trackOptions.
    val selectedItem = beValues.getOrNull(component.selectedIndex) ?: beValues.firstOrNull() ?: run {
      val toBeModel = component.renderer.getListCellRendererComponent(JList(), null, 0, false, false)
      toBeModel.toBeModel(
        trackOptions,
        lifetime
      )
    }

    // A picked item is mapped back to its position with indexOf. An item no longer in beValues
    // yields -1, which clears the Swing selection.
    return lifetime.combobox(beValues, selectedItem, "", {
      if (trackOptions.modelChangeTrack) {
        trackOptions.beforeModelChange?.invoke()
        // The provider can redirect the write to another JComboBox. If it is absent or returns
        // something else, the converted component is used.
        val jComboBox = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: component
        jComboBox.selectedIndex = beValues.indexOf(it)
        trackOptions.afterModelChange?.invoke()
      }
    }) { it }.also { box ->
      if (trackOptions.componentChangeTrack) {
        // Re-converts the items whenever the Swing model changes
        val dataListener = object : ListDataListener {
          override fun intervalAdded(e: ListDataEvent?) = updateValues()

          override fun intervalRemoved(e: ListDataEvent?) = updateValues()

          override fun contentsChanged(e: ListDataEvent?) = updateValues()

          // Both box.values and beValues are replaced, so indexOf in the selection callback
          // matches the list the client sees.
          private fun updateValues() {
            val newValues = convertNonEditableItems()
            box.values.clear()
            box.values.addAll(newValues)
            beValues.clear()
            beValues.addAll(newValues)
          }
        }

        // The listener is added only if the lifetime is still alive, and it is removed when the
        // lifetime ends.
        lifetime.bracketIfAlive(
          {
            component.model.addListDataListener(dataListener)
          },
          {
            component.model.removeListDataListener(dataListener)
          }
        )
      }
    }
  }

  /**
   * Walks model indices from 0 until size, passing each element with its index. An empty model
   * yields an empty list.
   */
  private fun <R> convertItems(component: JComboBox<T>, itemConverter: (T, Int) -> R): List<R> {
    return (0 until component.model.size).mapTo(mutableListOf()) {
      itemConverter(component.model.getElementAt(it), it)
    }
  }

  private companion object {
    // Encoded string constants and their decoded cache
    private val ENCODED_STRINGS: Array<String?>
    private val DECODED_STRINGS: Array<String?>

    /**
     * Cycled with j % 7 while the init block unmasks segments.
     */
    private val SEGMENT_KEYS = intArrayOf(12, 95, 79, 15, 113, 66, 90)

    /**
     * Holds 256 entries, indexed by the low byte of an encoded string's first character.
     */
    private val SHIFT_TABLE = intArrayOf(
      192, 113, 219, 193, 207, 11, 102, 117, 190, 212,
      156, 147, 116, 24, 159, 101, 151, 17, 15, 56,
      1, 176, 32, 28, 123, 41, 250, 43, 8, 129,
      166, 55, 45, 248, 89, 231, 214, 217, 139, 54,
      236, 131, 186, 162, 183, 0, 19, 144, 241, 90,
      149, 218, 203, 115, 38, 65, 94, 50, 58, 72,
      210, 92, 135, 95, 132, 122, 112, 245, 104, 233,
      57, 226, 251, 34, 69, 37, 191, 111, 84, 255,
      171, 74, 63, 246, 66, 225, 227, 208, 78, 181,
      136, 200, 235, 39, 30, 67, 157, 100, 138, 25,
      220, 5, 44, 205, 206, 201, 77, 107, 42, 7,
      240, 133, 110, 146, 137, 173, 155, 198, 184, 188,
      23, 22, 35, 244, 150, 53, 152, 202, 170, 252,
      172, 141, 213, 174, 179, 108, 211, 49, 196, 83,
      189, 237, 82, 85, 4, 118, 81, 13, 40, 164,
      16, 134, 93, 249, 2, 215, 120, 209, 124, 97,
      61, 68, 103, 60, 47, 106, 46, 99, 177, 175,
      20, 160, 238, 165, 204, 195, 254, 247, 9, 96,
      18, 36, 86, 178, 21, 14, 234, 168, 232, 26,
      187, 59, 109, 119, 239, 48, 253, 142, 52, 167,
      223, 199, 62, 243, 169, 64, 143, 12, 3, 121,
      6, 33, 185, 70, 98, 75, 130, 229, 88, 87,
      10, 91, 29, 140, 148, 230, 180, 105, 128, 194,
      161, 222, 114, 221, 153, 80, 145, 76, 182, 197,
      73, 154, 216, 228, 163, 126, 125, 27, 158, 224,
      31, 71, 127, 242, 79, 51
    )

    /**
     * Fills 11 encoded slots; the decoded cache starts with every slot null.
     */
    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 9
      var position = -1
      var xorKey = 107
      var secondPart = false
      // Each segment is prefixed by its length; the data consists of two parts with different keys
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var j = 0
        do {
          // Each character is XORed with xorKey combined with the segment key for its position
          // modulo 7.
          chars[j] = (chars[j].code xor (xorKey xor SEGMENT_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < dataLength) {
          // The next segment's length is the character right after the current segment. The
          // increment at the top of the loop then skips past it.
          segmentLength = data[position].code
          continue
        }
        // When the first part runs out, the loop restarts on the second part with key 106 and an
        // initial length of 2. Running out a second time ends it.
        if (secondPart) {
          break
        }
        data = ""
        dataLength = data.length
        segmentLength = 2
        position = -1
        xorKey = 106
        secondPart = true
      }
      ENCODED_STRINGS = strings
      DECODED_STRINGS = arrayOfNulls(11)
    }

    // Decodes the string in the slot chosen by slotKey and seed, caching the result
    fun decrypt(slotKey: Int, cipherKey: Int, seed: Int): String {
      // Only the low 16 bits are kept, and the result must fall in 0..10 or the array access
      // throws. For example, slotKey xor seed equal to 0x1795 gives slot 0.
      val slot = (slotKey xor seed xor 0x1795) and 0xffff
      if (DECODED_STRINGS[slot] == null) {
        val chars = ENCODED_STRINGS[slot]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = cipherKey xor seed
        // Values below zero wrap into 0..255; for example, a low byte of 10 with a shift of 20
        // gives -10, which becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // After each character the key is rotated right by 3 within 8 bits and mixed with the
            // decoded character. Every character therefore depends on the ones before it, so
            // decoding has to run in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          } else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Once a slot is cached, later calls for it return the cache whatever cipherKey they pass.
        DECODED_STRINGS[slot] = String(chars).intern()
      }
      return DECODED_STRINGS[slot]!!
    }
  }
}

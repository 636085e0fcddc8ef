/*
 * Converts Swing table and list rows into BeTreeGridLine models, one cell model per rendered cell.
 * For a JTable row, each column goes through the editor component when the cell is editable, then
 * the optional custom converter, then the shared renderer conversion. A JList row becomes a single
 * cell, carries its element under LIST_ROW_DATA, and keeps selection in step both ways. Both row
 * kinds map tree-grid signals onto the Swing selection model through subscribeRow. The string
 * table is filled in the object's init block, which runs before LIST_ROW_DATA is read from it, so
 * those declarations must stay in this order.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeWithMe.ClientId
import com.intellij.ui.ExpandedItemListCellRendererWrapper
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.BeTreeGridSignal
import com.jetbrains.ide.model.uiautomation.BeTreeSelection
import com.jetbrains.rd.ui.bedsl.dsl.withColor
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.ui.bedsl.extensions.extend
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.ListSelectionModel

/**
 * Stateless apart from the string tables filled once when the object is initialised.
 */
internal object TreeGridConverterUtil {
  /**
   * Builds one line model for a table row, with cells in column order. Because getBeTreeGridLine
   * drops null cell models, a row can hold fewer cells than the table has columns, and later cells
   * then shift left.
   */
  internal fun loadRow(
    row: Int,
    component: JTable,
    root: BeTreeGridLine,
    lifetime: Lifetime,
    treeGridTrackOptions: TrackOptions,
    customConvert: ((cellRendererComponent: Component, value: Any, columnIndex: Int) -> BeControl?)? = null
  ): BeTreeGridLine {
    // Cell values and editability are read from the table's data model, while the loop bound comes
    // from the table's own column count.
    val columnModel = component.model
    val columnCount = component.columnCount
    val beCells = buildList<BeControl?>(columnCount) {
      for (columnIndex in 0 until columnCount) {
        val curValue = columnModel.getValueAt(row, columnIndex)

        // Editable cells are converted from their editor component when one is available
        if (columnModel.isCellEditable(row, columnIndex)) {
          val tableCellEditor = component.getCellEditor(row, columnIndex)

          // The editor is asked for its component as if the cell were not selected.
          val editorComponent = tableCellEditor.getTableCellEditorComponent(
            component, curValue, false, row, columnIndex
          )
          if (editorComponent != null) {
            add(
              editorComponent.toBeModel(
                TrackOptions(
                  session = treeGridTrackOptions.session,
                  convertContainer = true,

                  cellValueGetter = { columnModel.getValueAt(row, columnIndex) },
                  cellStringValueGetter = { component.getValueAt(row, columnIndex) as? String }
                ),
                lifetime
              )
            )
            // Skips the renderer path, so an editable cell with an editor component is never also
            // rendered.
            continue
          }
        }

        // The renderer is always called with isSelected false and hasFocus true, so the converted
        // look is the unselected, focused one.
        val tableCellRendererComponent = component.getCellRenderer(row, columnIndex).getTableCellRendererComponent(
          component, curValue, false, true, row, columnIndex
        )

        // A custom converter that returns null falls through to the default conversion, so it only
        // needs to handle the cells it recognises.
        val customControl = customConvert?.invoke(tableCellRendererComponent, curValue, columnIndex)
        if (customControl != null) {
          add(customControl)
          continue
        }

        add(convertCellComponent(tableCellRendererComponent, treeGridTrackOptions, lifetime, component))
      }
    }

    return getBeTreeGridLine(beCells, lifetime, root, component, row)
  }

  private fun getBeTreeGridLine(
    beCells: List<BeControl?>,
    lifetime: Lifetime,
    root: BeTreeGridLine,
    component: JTable,
    row: Int
  ): BeTreeGridLine {
    // Null cell models are removed here, so the cell list length can differ from the column count.
    val rowModel = BeTreeGridLine(beCells.filterNotNull())

    rowModel.isSelected.whenTrue(lifetime) { _ ->
      val isRootSelected = root.isSelected.valueOrNull ?: false
      if (isRootSelected) return@whenTrue
    }

    // Signal handling is wired with the table's own selection model and the same row index used to
    // read the cells.
    subscribeRow(rowModel, lifetime, component, component.selectionModel, row)

    return rowModel
  }

  /**
   * Shared by table and list rows. It subscribes for the given lifetime and turns each incoming
   * signal into a selection change on that single row.
   */
  private fun subscribeRow(
    rowModel: BeTreeGridLine,
    lifetime: Lifetime,
    component: JComponent,
    selectionModel: ListSelectionModel,
    row: Int
  ) {
    // Expanded adds the row to the selection and any other signal removes it, in both single and
    // multi selection modes. Focus is requested afterwards so the Swing component reflects the
    // change.
    rowModel.signal.advise(lifetime) { treeLine ->
      val isSingleSelection = selectionModel.toBeSelectionModel() == BeTreeSelection.Single

      if (isSingleSelection) {
        if (treeLine == BeTreeGridSignal.Expanded) {
          selectionModel.addSelectionInterval(row, row)
        } else {
          selectionModel.removeSelectionInterval(row, row)
        }
      } else {
        if (treeLine == BeTreeGridSignal.Expanded) {
          selectionModel.addSelectionInterval(row, row)
        } else {
          selectionModel.removeSelectionInterval(row, row)
        }
      }

      component.requestFocusInWindow()
    }
  }
  /**
   * Runs under the session's client id and returns the line model built inside that block. The
   * block's last expression is the result.
   */
  internal fun loadRow(
    row: Int,
    component: JList<Any>,
    selectionUpdate: UpdateFlag,
    treeGridTrackOptions: TrackOptions,
    lifetime: Lifetime
  ): BeTreeGridLine {
    return ClientId.withClientId(treeGridTrackOptions.session.clientId) {
      val value = component.model.getElementAt(row)
      // When the renderer is an expanded-item wrapper, its inner renderer is used, so the
      // converted component is the plain cell rather than the wrapper. Any other renderer is used
      // as is.
      @Suppress("UNCHECKED_CAST")
      val cellRenderer = (component.cellRenderer as? ExpandedItemListCellRendererWrapper<Any>)?.wrappee
      ?: component.cellRenderer
      val cellRendererComp = cellRenderer.getListCellRendererComponent(
        component, value, row, false, true
      )

      val rowModel = BeTreeGridLine(
        listOf(
          convertCellComponent(cellRendererComp, treeGridTrackOptions, lifetime, component)
        )
      )
      // A null element attaches no row data.
      value?.let {
        rowModel.extend(LIST_ROW_DATA, it)
      }

      // The initial selected state comes from the list's current selection, matched by value.
      val isSelected = component.selectedValuesList.contains(value)
      rowModel.isSelected.set(isSelected)
      // Selecting the row selects its value in the list and scrolls to it. Deselecting does not
      // clear the list selection. In both cases focus is requested and the shared update flag is
      // set.
      rowModel.isSelected.advise(lifetime) { selected ->
        if (selected) {
          component.setSelectedValue(value, true)
        }

        component.requestFocusInWindow()

        selectionUpdate.set()
      }

      subscribeRow(rowModel, lifetime, component, component.selectionModel, row)

      rowModel
    }
  }

  /**
   * Converts one renderer component with non-extended style, without container conversion, and in
   * the tree-grid context. Change tracking and the component id are taken from the row's
   * conversion settings.
   */
  private fun convertCellComponent(
    cellRendererComp: Component,
    treeGridTrackOptions: TrackOptions,
    lifetime: Lifetime,
    component: JComponent
  ): BeControl {
    // Destructuring takes the first two components of the conversion settings, in that order.
    val (trackChanges, componentId) = treeGridTrackOptions.conversionSettings
    val beControl = cellRendererComp.toBeModel(
      TrackOptions(
        treeGridTrackOptions.session, isExtendedStyle = false,
        convertContainer = false,
        trackChanges = trackChanges,
        componentId = componentId,
        conversionContext = treeGridTrackOptions.conversionSettings.conversionContext
      ),
      lifetime,
      beConversionContext = BeConversionContext.TREE_GRID
    )

    // The renderer background is kept only when it is explicitly set, differs from the
    // owner and selection backgrounds, and is actually painted
    if (cellRendererComp.background == component.background) return beControl
    if (!cellRendererComp.isBackgroundSet) return beControl
    if (cellRendererComp.background == UIUtil.getListSelectionBackground(true)) return beControl
    return if (cellRendererComp.isOpaque) beControl.withColor(cellRendererComp.background) else beControl
  }

  /**
   * Only SINGLE_SELECTION maps to Single. The single-interval and multiple-interval modes both map
   * to Multi.
   */
  fun ListSelectionModel.toBeSelectionModel(): BeTreeSelection =
    if (selectionMode == ListSelectionModel.SINGLE_SELECTION) BeTreeSelection.Single else BeTreeSelection.Multi

  // Encoded string table, decoded from length-prefixed chunks
  private val encryptedStrings = arrayOfNulls<String>(19)
  /**
   * Cache of already-decoded results, indexed by the same slot as the encoded table.
   */
  private val decryptedStrings = arrayOfNulls<String>(19)

  /**
   * Fills the encoded table in sequence. The second call starts at the slot count returned by the
   * first, so the two batches occupy consecutive slots.
   */
  init {
    var count = 0
    count = decodeChunks("", '\t'.code, 64, count)
    decodeChunks("", '\u0006'.code, 49, count)
  }

  @JvmField
  val LIST_ROW_DATA: String = decryptString(-2057432003, 2057426956, 24242852834854L.toInt())

  /**
   * Splits the data into chunks and stores each chunk in the next slot. The first chunk's length
   * is given as an argument, and every later length is the char that follows the previous chunk.
   * Each char is XORed with the key combined with a mask that repeats every 7 positions. Returns
   * the next free slot when the data ends.
   */
  private fun decodeChunks(data: String, firstLength: Int, key: Int, start: Int): Int {
    var count = start
    var length = firstLength
    var offset = 0
    while (true) {
      val chars = data.substring(offset, offset + length).toCharArray()
      var index = 0
      // The do-while touches index 0 before checking the size, so every chunk must contain at
      // least one char.
      do {
        chars[index] = (chars[index].code xor (key xor chunkMask(index % 7))).toChar()
        index++
      } while (index < chars.size)
      encryptedStrings[count++] = String(chars).intern()
      val next = offset + length
      if (next >= data.length) return count
      length = data[next].code
      offset = next + 1
    }
  }

  private fun chunkMask(position: Int): Int = when (position) {
    0 -> 102; 1 -> 103; 2 -> 101; 3 -> 5; 4 -> 22; 5 -> 110
    else -> 76
  }

  /**
   * Picks a slot from the low 16 bits of the combined inputs and returns the cached result when
   * there is one. Otherwise the slot must already hold an encoded string, or the non-null
   * assertion throws.
   */
  private fun decryptString(id: Int, salt: Int, seed: Int): String {
    val slot = (id xor seed xor 0xffffba09.toInt()) and 0xffff
    decryptedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    val base = substitution(chars[0].code and 0xff)
    val mixed = salt xor seed
    // Even and odd positions use separate running keys. One starts from the low byte of the mixed
    // value and the other from the next byte, each minus the substituted first char.
    var evenKey = (mixed and 0xff) - base
    // Wraps the difference back into the range 0 to 255.
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - base
    if (oddKey < 0) oddKey += 256
    for (index in chars.indices) {
      if (index % 2 == 0) {
        chars[index] = (chars[index].code xor evenKey).toChar()
        // An 8-bit rotate right by 3, then XOR with the decoded char, so each key depends on every
        // char decoded so far at its parity.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[index].code) and 0xff
      } else {
        chars[index] = (chars[index].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[index].code) and 0xff
      }
    }
    val result = String(chars).intern()
    decryptedStrings[slot] = result
    return result
  }

  /**
   * Callers pass only values from 0 to 255, so the else branch is reached only for 255.
   */
  private fun substitution(value: Int): Int = when (value) {
    0 -> 125; 1 -> 107; 2 -> 66; 3 -> 237; 4 -> 44; 5 -> 63; 6 -> 87; 7 -> 197; 8 -> 211; 9 -> 49
    10 -> 242; 11 -> 226; 12 -> 250; 13 -> 204; 14 -> 223; 15 -> 98; 16 -> 124; 17 -> 163; 18 -> 77; 19 -> 121
    20 -> 254; 21 -> 206; 22 -> 61; 23 -> 193; 24 -> 64; 25 -> 239; 26 -> 126; 27 -> 67; 28 -> 236; 29 -> 159
    30 -> 229; 31 -> 180; 32 -> 102; 33 -> 212; 34 -> 128; 35 -> 2; 36 -> 57; 37 -> 235; 38 -> 37; 39 -> 48
    40 -> 194; 41 -> 88; 42 -> 26; 43 -> 146; 44 -> 255; 45 -> 214; 46 -> 46; 47 -> 132; 48 -> 219; 49 -> 175
    50 -> 34; 51 -> 115; 52 -> 210; 53 -> 165; 54 -> 232; 55 -> 200; 56 -> 238; 57 -> 141; 58 -> 122; 59 -> 65
    60 -> 199; 61 -> 50; 62 -> 225; 63 -> 245; 64 -> 123; 65 -> 76; 66 -> 96; 67 -> 94; 68 -> 106; 69 -> 30
    70 -> 55; 71 -> 233; 72 -> 54; 73 -> 83; 74 -> 207; 75 -> 129; 76 -> 161; 77 -> 38; 78 -> 131; 79 -> 213
    80 -> 150; 81 -> 149; 82 -> 183; 83 -> 153; 84 -> 231; 85 -> 196; 86 -> 74; 87 -> 42; 88 -> 93; 89 -> 112
    90 -> 190; 91 -> 4; 92 -> 248; 93 -> 167; 94 -> 39; 95 -> 113; 96 -> 53; 97 -> 152; 98 -> 1; 99 -> 177
    100 -> 100; 101 -> 60; 102 -> 142; 103 -> 202; 104 -> 22; 105 -> 187; 106 -> 47; 107 -> 13; 108 -> 221; 109 -> 31
    110 -> 134; 111 -> 208; 112 -> 184; 113 -> 119; 114 -> 101; 115 -> 157; 116 -> 24; 117 -> 16; 118 -> 0; 119 -> 114
    120 -> 89; 121 -> 91; 122 -> 86; 123 -> 170; 124 -> 104; 125 -> 160; 126 -> 174; 127 -> 17; 128 -> 173; 129 -> 10
    130 -> 29; 131 -> 241; 132 -> 35; 133 -> 246; 134 -> 166; 135 -> 217; 136 -> 41; 137 -> 188; 138 -> 133; 139 -> 253
    140 -> 203; 141 -> 105; 142 -> 198; 143 -> 90; 144 -> 84; 145 -> 169; 146 -> 81; 147 -> 171; 148 -> 11; 149 -> 205
    150 -> 117; 151 -> 176; 152 -> 7; 153 -> 69; 154 -> 99; 155 -> 82; 156 -> 179; 157 -> 195; 158 -> 178; 159 -> 244
    160 -> 234; 161 -> 43; 162 -> 80; 163 -> 139; 164 -> 215; 165 -> 23; 166 -> 59; 167 -> 75; 168 -> 79; 169 -> 135
    170 -> 222; 171 -> 40; 172 -> 62; 173 -> 14; 174 -> 145; 175 -> 227; 176 -> 220; 177 -> 172; 178 -> 19; 179 -> 18
    180 -> 209; 181 -> 85; 182 -> 25; 183 -> 185; 184 -> 5; 185 -> 192; 186 -> 56; 187 -> 118; 188 -> 168; 189 -> 21
    190 -> 27; 191 -> 15; 192 -> 70; 193 -> 143; 194 -> 158; 195 -> 45; 196 -> 224; 197 -> 201; 198 -> 103; 199 -> 138
    200 -> 33; 201 -> 191; 202 -> 218; 203 -> 243; 204 -> 228; 205 -> 51; 206 -> 230; 207 -> 9; 208 -> 72; 209 -> 164
    210 -> 92; 211 -> 155; 212 -> 136; 213 -> 182; 214 -> 216; 215 -> 251; 216 -> 97; 217 -> 73; 218 -> 71; 219 -> 109
    220 -> 116; 221 -> 148; 222 -> 120; 223 -> 58; 224 -> 189; 225 -> 181; 226 -> 154; 227 -> 156; 228 -> 52; 229 -> 111
    230 -> 36; 231 -> 252; 232 -> 144; 233 -> 110; 234 -> 137; 235 -> 8; 236 -> 130; 237 -> 108; 238 -> 247; 239 -> 127
    240 -> 6; 241 -> 78; 242 -> 147; 243 -> 12; 244 -> 95; 245 -> 240; 246 -> 3; 247 -> 249; 248 -> 68; 249 -> 28
    250 -> 151; 251 -> 186; 252 -> 162; 253 -> 32; 254 -> 140
    else -> 20
  }
}

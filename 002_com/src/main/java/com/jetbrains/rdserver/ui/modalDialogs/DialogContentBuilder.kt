/*
 * Lays out dialog content as a vertical grid, with the center pane in a row that takes the
 * remaining space and the error text in a row below it.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder

class DialogContentBuilder(
  private val centerPane: BeControl,
  private val beErrorText: BeControl
) : (VerticalGridBuilder) -> Unit {
  override fun invoke(verticalGrid: VerticalGridBuilder) {
    // Rows stack top to bottom in call order, so the error text stays under the content.
    verticalGrid.row(BeSizingType.Fill) { centerPane }
    verticalGrid.row { beErrorText }
  }
}

// Stand-in for the host's ListTableWithButtons helpers.
package com.intellij.execution.util

import java.awt.Dimension

/** The table asks for the height of the given number of rows. */
fun <T : ListTableWithButtons<*>> T.setVisibleRowCount(rowCount: Int): T = apply {
  tableView.preferredScrollableViewportSize = Dimension(tableView.preferredScrollableViewportSize.width, rowCount * tableView.rowHeight)
}

/** The text an empty table shows. */
fun <T : ListTableWithButtons<*>> T.setEmptyState(text: String): T = apply {
  // This is only a client property here, while the platform table shows it as its empty text.
  tableView.putClientProperty("emptyText", text)
}

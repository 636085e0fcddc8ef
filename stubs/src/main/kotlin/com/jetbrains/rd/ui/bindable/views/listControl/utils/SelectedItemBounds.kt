// Stand-in for the host's list/tree selection bounds: the bounds of the selected row, when the component has one.
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import com.intellij.ui.awt.RelativePoint
import java.awt.Dimension
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTree

class ItemBounds(val component: JComponent, val point: RelativePoint, val dimension: Dimension)

fun tryGetSelectedItemBounds(component: JComponent): ItemBounds? {
  val rect = when (component) {
    is JList<*> -> component.selectedIndex.takeIf { it >= 0 }?.let { component.getCellBounds(it, it) }
    is JTree -> component.selectionPath?.let { component.getPathBounds(it) }
    else -> null
  } ?: return null
  return ItemBounds(component, RelativePoint(component, rect.location), rect.size)
}

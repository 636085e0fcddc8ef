// Stand-in for the remote UI library's control-tree queries.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid

fun <T> BeControl.descendantsOfType(type: Class<T>): List<T> {
  val children = (this as? BeGrid)?.elements ?: return emptyList()
  return children.flatMap { listOfNotNull(type.takeIf { t -> t.isInstance(it) }?.cast(it)) + it.descendantsOfType(type) }
}

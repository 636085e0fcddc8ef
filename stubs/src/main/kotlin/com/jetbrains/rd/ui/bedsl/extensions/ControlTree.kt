// Stand-in for the host's remote UI library's control-tree helpers: descendants, extension data and update flags.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

/** This control and all controls inside it. */
fun BeControl.descendants(): List<BeControl> {
  val children = when (this) {
    is BeGrid -> elements
    is BeBehaviorControl -> listOf(content)
    is BeTreeGrid -> fakeRoot.children
    is BeTreeGridLine -> cells + children
    else -> emptyList()
  }
  return listOf(this) + children.flatMap { it.descendants() }
}

fun BeTreeGridLine.extend(key: String, value: Any) {
  data[key] = value
}

/** Set when an update is due; nothing here reads it. */
class UpdateFlag {
  fun set() {
  }
}

// Stand-in for the host's BeToolWindow protocol model.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

enum class BeToolWindowState { Hidden, Active, ActiveAndFocused }

class BeToolWindowTitle(val text: Property<String> = Property(""))

class BeToolWindow(
  val position: BePosition = BePosition.BOTTOM,
  val canCloseContents: Boolean = true,
  val sideTool: Boolean = false,
  val title: BeToolWindowTitle = BeToolWindowTitle(),
) {
  val state: OptProperty<BeToolWindowState> = OptProperty()
}

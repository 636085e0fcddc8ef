// Stand-in for the host's BeToolWindow protocol model.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty

enum class BeToolWindowState { Hidden, Active, ActiveAndFocused }

class BeToolWindow {
  val state: OptProperty<BeToolWindowState> = OptProperty()
}

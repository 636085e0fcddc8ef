// Stand-in for the remote UI DSL's margin builder.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargin

object BeMarginsBuilder {
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(left, top, right, bottom)
}

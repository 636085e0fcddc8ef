// Stand-in for the remote UI DSL's vertical grid: collects its rows.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType

class VerticalGridBuilder {
  val rows: MutableList<Pair<BeSizingType, BeControl>> = ArrayList()

  fun row(sizing: BeSizingType = BeSizingType.Auto, content: () -> BeControl) {
    rows += sizing to content()
  }
}

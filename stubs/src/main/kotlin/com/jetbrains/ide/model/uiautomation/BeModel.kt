// Stand-in for the protocol model of remote UI controls and dialogs.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeControl

enum class BeSizingType { Auto, Fill, Fit }

enum class DialogResult { NONE, OK, CANCEL, CLOSE }

class BeDialog : BeControl() {
  val result: Property<DialogResult> = Property(DialogResult.NONE)
}

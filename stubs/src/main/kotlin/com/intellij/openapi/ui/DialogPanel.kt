// Stand-in for the host's DialogPanel: a panel that copies its components' values from and to bound properties, and runs its validations.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.BoxLayout
import javax.swing.JPanel

class DialogPanel : JPanel() {
  internal val validations = ArrayList<() -> ValidationInfo?>()
  private val resetCallbacks = ArrayList<() -> Unit>()
  private val applyCallbacks = ArrayList<() -> Unit>()

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS) as LayoutManager
  }

  /** The results of the validations run on apply, those that found a problem. */
  fun validateAll(): List<ValidationInfo> = validations.mapNotNull { it() }

  fun onReset(callback: () -> Unit) {
    resetCallbacks += callback
  }

  fun onApply(callback: () -> Unit) {
    applyCallbacks += callback
  }

  fun reset() = resetCallbacks.forEach { it() }

  fun apply() = applyCallbacks.forEach { it() }
}

// Stand-in for the host's ComponentPredicate and ValidationInfoBuilder.
package com.intellij.ui.layout

import com.intellij.openapi.ui.ValidationInfo
import javax.swing.AbstractButton
import javax.swing.JComponent

abstract class ComponentPredicate : () -> Boolean {
  abstract fun addListener(listener: (Boolean) -> Unit)

  companion object {
    fun fromValue(value: Boolean): ComponentPredicate = object : ComponentPredicate() {
      override fun invoke(): Boolean = value

      override fun addListener(listener: (Boolean) -> Unit) = Unit
    }
  }
}

fun ComponentPredicate.not(): ComponentPredicate = object : ComponentPredicate() {
  override fun invoke(): Boolean = !this@not()

  override fun addListener(listener: (Boolean) -> Unit) = this@not.addListener { listener(!it) }
}

val AbstractButton.selected: ComponentPredicate
  get() = object : ComponentPredicate() {
    override fun invoke(): Boolean = isSelected

    override fun addListener(listener: (Boolean) -> Unit) = addItemListener { listener(isSelected) }
  }

class ValidationInfoBuilder(val component: JComponent) {
  fun error(message: String): ValidationInfo = ValidationInfo(message, component)
}

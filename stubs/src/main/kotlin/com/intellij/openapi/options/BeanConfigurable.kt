// Stand-in for the host's BeanConfigurable: check boxes bound to a bean through a getter and a setter.
package com.intellij.openapi.options

import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * The title is never shown in this stub; the host groups the check boxes under it.
 */
abstract class BeanConfigurable<T : Any> protected constructor(protected val instance: T, val title: String? = null) : UnnamedConfigurable {
  private class Field(val checkBox: JCheckBox, val getter: () -> Boolean, val setter: (Boolean) -> Unit)

  private val fields = ArrayList<Field>()
  private val panel = JPanel()

  protected fun checkBox(title: String, getter: () -> Boolean, setter: (Boolean) -> Unit) {
    val field = Field(JCheckBox(title), getter, setter)
    fields += field
    panel.add(field.checkBox)
  }

  protected fun checkBox(title: String, getter: com.intellij.openapi.util.Getter<Boolean>, setter: (Boolean) -> Unit) =
    checkBox(title, { getter.get() }, setter)

  protected fun checkBox(title: String, property: kotlin.reflect.KMutableProperty0<Boolean>) =
    checkBox(title, { property.get() }, { property.set(it) })

  override fun createComponent(): JComponent = panel

  override fun isModified(): Boolean = fields.any { it.checkBox.isSelected != it.getter() }

  override fun apply() = fields.forEach { it.setter(it.checkBox.isSelected) }

  override fun reset() = fields.forEach { it.checkBox.isSelected = it.getter() }
}

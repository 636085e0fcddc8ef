// Stand-in for the host's textListCellRenderer: a list cell showing the text taken from its value.
package com.intellij.ui.dsl.listCellRenderer

import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.ListCellRenderer

fun <T> textListCellRenderer(textExtractor: (T) -> String?): ListCellRenderer<T> = object : ListCellRenderer<T> {
  private val delegate = DefaultListCellRenderer()

  override fun getListCellRendererComponent(list: JList<out T>?, value: T, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component =
    delegate.getListCellRendererComponent(list, textExtractor(value) ?: "", index, isSelected, cellHasFocus)
}

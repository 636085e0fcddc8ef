// Stand-in for the host's remote UI DSL's builders used by the Swing converters: plain model objects.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Color
import java.awt.Dimension

fun <T> Lifetime.combobox(values: List<T>, selected: T, placeholder: String, onSelect: (T) -> Unit, presentation: (T) -> BeControl): BeComboBox {
  val box = BeComboBox(values.mapTo(ArrayList(), presentation), presentation(selected), placeholder)
  box.selected.change.advise(this) { control -> values.getOrNull(box.values.indexOf(control))?.let(onSelect) }
  return box
}

fun BeControl.withBorder(border: BeBorder): BeControl = apply { this.border = border }

fun BeControl.withPreferredSize(width: Int, height: Int): BeControl = apply { preferredSize = Dimension(width, height) }

fun BeControl.withMaxSize(width: Int, height: Int): BeControl = apply { maxSize = Dimension(width, height) }

fun BeControl.withMinSize(width: Int, height: Int): BeControl = apply { minSize = Dimension(width, height) }

fun BeControl.withColor(color: Color): BeControl = apply { this.color = color }

fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeGrid = BeGrid().apply { elements += VerticalGridBuilder().apply(init).rows.map { it.second } }

// Stand-in for the host's status bar protocol model: the widgets a client's status bar mirrors.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

class RectangleModel(val x: Int, val y: Int, val width: Int, val height: Int)

class MouseEventModel(val id: Int, val modifiers: Int, val x: Int, val y: Int, val clickCount: Int, val button: Int)

abstract class WidgetPresentationModel {
  val click: Signal<MouseEventModel> = Signal()
  val shortcutText: Property<String?> = Property(null)
  val tooltipText: Property<String?> = Property(null)
}

class TextWidgetPresentationModel : WidgetPresentationModel() {
  val text: Property<String?> = Property(null)
  val alignment: Property<Float> = Property(0f)
}

class IconWidgetPresentationModel : WidgetPresentationModel() {
  val icon: Property<IconModel?> = Property(null)
}

class MultipleTextValuesWidgetPresentationModel : WidgetPresentationModel() {
  val showPopup: Signal<RectangleModel?> = Signal()
  val selectedValue: Property<String?> = Property(null)
  val icon: Property<IconModel?> = Property(null)
}

abstract class WidgetModel(val anchor: String)

class PredefinedWidgetModel(val presentation: WidgetPresentationModel, anchor: String) : WidgetModel(anchor) {
  val updated: Signal<Unit> = Signal()
}

class CustomWidgetModel(val control: BeControl, anchor: String) : WidgetModel(anchor) {
  val click: Signal<RectangleModel?> = Signal()
}

class StatusBarModel {
  val id2Widgets: ViewableMap<String, WidgetModel> = ViewableMap()
}

val IProtocol.statusBarModel: StatusBarModel get() = getOrCreateExtension { StatusBarModel() }

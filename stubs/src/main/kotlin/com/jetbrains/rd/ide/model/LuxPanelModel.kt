// Stand-in for the host's Lux window protocol model: the state of one remote window and its local components.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

class LxSize(val width: Int, val height: Int)
class LxCursor(val type: Int)
class LxGraphicsConfiguration(val scale: Double)
class LxKeyEvent : LxEvent()
data class LxLocalComponentId(val id: Int)
open class LxLocalComponent

class LxPanel {
  val position: OptProperty<LxPoint> = OptProperty()
  val size: OptProperty<LxSize> = OptProperty()
  val preferredSize: OptProperty<LxSize> = OptProperty()
  val visible: OptProperty<Boolean> = OptProperty()
  val cursor: OptProperty<LxCursor> = OptProperty()
  val graphicsConfiguration: OptProperty<LxGraphicsConfiguration> = OptProperty()
  val forceRepaint: OptProperty<() -> Unit> = OptProperty()
  val events: Signal<LxEvent> = Signal()
  val unprocessedKeyEvents: Signal<LxKeyEvent> = Signal()
  val localComponents: ViewableMap<LxLocalComponentId, LxLocalComponent> = ViewableMap()
}

// Stand-in for the host's Lux window protocol model: the state of one remote window and its local components.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

data class LxSize(val width: Int, val height: Int)
class LxCursor(val type: Int)
class LxGraphicsConfiguration(val scale: Double)
class LxKeyEvent : LxEvent()
data class LxLocalComponentId(val id: Int)
/** A backend component shown in place on a remote panel. */
open class LxLocalComponent(val location: String? = null) {
  val bounds: OptProperty<LxRect> = OptProperty()
  val visible: OptProperty<Boolean> = OptProperty()
}

class LxLocalBeControl(val control: BeControl) : LxLocalComponent()

open class LxPanel(
  val rdid: Long = 0,
  val location: String? = null,
  val layoutSource: LuxLayoutSource = LuxLayoutSource.Frontend,
  val graphics: LxGraphics = LxGraphics(),
) {
  val minimumSize: OptProperty<LxSize> = OptProperty()
  val maximumSize: OptProperty<LxSize> = OptProperty()
  val requestRepaint = com.jetbrains.rd.framework.impl.RdCall<Unit, Unit>()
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

class LxWindow(rdid: Long, location: String?, layoutSource: LuxLayoutSource, graphics: LxGraphics) :
  LxPanel(rdid, location, layoutSource, graphics)

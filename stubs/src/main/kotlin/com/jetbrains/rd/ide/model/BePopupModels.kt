// Stand-in for the host's protocol models of popups and balloons shown on a client.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class BeComponentAnchor { TOP_LEFT, BOTTOM_LEFT, CENTER }

class BePopupRelativePoint(val componentId: UIElementId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

class BePopupPositionActiveWindowContext(val projectId: RdProjectId?) : BePopupPositionContext()

class BePopupPositionDataContextContext : BePopupPositionContext()

class BePopupPositionFocusContext : BePopupPositionContext()

class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, editorId: TextControlId, position: BePosition? = null) : BePopupPositionEditorContext(editorId, position)

/** A popup of the host as a client shows it. */
class BeAbstractPopup(val content: BeControl) : BeControl() {
  val result: Property<DialogResult> = Property(DialogResult.NONE)
  val loaded: Signal<Unit> = Signal()
  val resize: Signal<BeControlSize> = Signal()

  /** Bound once a client receives it; none does here. */
  val isBound: Boolean get() = false
}

class BeBalloonSettings

class BeBalloon(val content: BeControl, val settings: BeBalloonSettings) {
  val context: Property<BePopupPositionContext?> = Property(null)
  val hideWithResult: Signal<Boolean> = Signal()
  val updateLayout: Signal<Unit> = Signal()
}

// Stand-in for the host's hint protocol model and popup position contexts.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import java.util.EnumSet

enum class BeHintDisplayFlags {
  HideByEscape, HideByAnyKey, HideByOtherHint, HideByScrolling, HideIfOutOfEditor, HideByTextChange, HideByLookupItemChange,
  HideByCaretMove, UpdateByScrolling, HideByMouseover, DontConsumeEscape
}

class BeHintSettings(val displayFlags: EnumSet<BeHintDisplayFlags>, val timeout: Int)

abstract class BePopupPositionContext
class BePopupPositionEditorGutterContext(val line: Int, val horizontalOffset: Int, val editorId: TextControlId, val position: BePosition?) : BePopupPositionContext()
open class BePopupPositionEditorContext(val editorId: TextControlId, val position: BePosition? = null) : BePopupPositionContext()
class BePopupPositionTreeOrTableSelectedItemContext(val componentId: String) : BePopupPositionContext()
open class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()
class BePopupPositionDirectTransferContext(val luxId: Long, val x: Int, val y: Int) : BePopupPositionContext()

class BeHint(val content: BeControl, val settings: BeHintSettings) {
  val context: OptProperty<BePopupPositionContext> = OptProperty()
  val onHidden: Signal<Unit> = Signal()
}

// Stand-in for the host's protocol models of a popup menu shown on a client (the Alt+Enter menu).
package com.jetbrains.ide.model.popups

import com.jetbrains.codeWithMe.model.RdIconModel
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.ide.model.RdAttributedText

/**
 * These Property fields are local and these RdCall fields are never bound to a protocol, so no
 * menu state or call crosses to a client, unlike the generated model, whose fields sync once
 * bound.
 */
class RdDefaultPopupWindowContext

open class RdIntentionPreviewInfo

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

class RdCustomizableIntentionActionProperties(val isShowIcon: Boolean, val isSelectable: Boolean, val isShowSubmenu: Boolean, val tooltipText: String?)

class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val scrollPosition: Int)

class RdPopupMenuModelItem(
  val id: Int,
  val icon: RdIconModel?,
  val selectedIcon: RdIconModel?,
  val text: RdAttributedText,
  val shortcut: RdAttributedText?,
  val actionId: String?,
  val description: String?,
  val mnemonic: Char?,
  val isSeparator: Boolean,
  val isEnabled: Boolean,
  val hasSubmenu: Boolean,
  val isSelected: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customizableProperties: RdCustomizableIntentionActionProperties?,
)

class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val closeOnExecute: Boolean) {
  val items: Property<RdPopupMenuModelItems?> = Property(null)
  val executeItem: RdCall<Int, Boolean> = RdCall()
  val isPrepared: Property<Boolean> = Property(false)
}

class RdPopupExpandRequest(val expandedItem: Int) {
  val submenu: Property<RdPopupSubmenuModel?> = Property(null)
}

class RdPopupMenuModel(
  val initialItems: List<RdPopupMenuModelItem>,
  val windowContext: RdDefaultPopupWindowContext,
  val title: String?,
  val isSpeedSearchEnabled: Boolean,
  val closeOnExecute: Boolean,
) {
  val items: Property<RdPopupMenuModelItems?> = Property(null)
  val executeItem: RdCall<Int, Boolean> = RdCall()
  val previewItem: RdCall<Int, RdIntentionPreviewInfo?> = RdCall()
  val expandSubmenu: Property<RdPopupExpandRequest?> = Property(null)
  val isPrepared: Property<Boolean> = Property(false)
}

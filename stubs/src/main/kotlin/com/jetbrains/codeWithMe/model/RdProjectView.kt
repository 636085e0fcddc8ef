// Stand-in for the host's project view protocol model.
package com.jetbrains.codeWithMe.model

class RdTextAttributes(val style: Int, val foreground: Int?)

class RdIconModel(val id: String) : com.jetbrains.rd.ide.model.IconModel()

class RdPresentationPart(val text: String, val tooltip: String?, val attributes: RdTextAttributes)

class RdProjectViewItemDescriptor(
  val presentation: List<RdPresentationPart>,
  val icon: RdIconModel?,
  val fileStatus: String?,
  val sortKey: Int?,
  val path: String?,
  val canNavigate: Boolean,
  val canNavigateToSource: Boolean,
  val hasChildren: Boolean,
  val expandOnDoubleClick: Boolean,
  val dndTargetType: com.jetbrains.rd.ide.model.RdDndTargetType? = null,
)

class RdProjectViewItem(val descriptor: RdProjectViewItemDescriptor)

/** A pane of the client's project view: its name, place, icon, popup menu group and whether it takes drops. */
class RdProjectViewModel(
  val id: String,
  val name: String,
  val weight: Int,
  val icon: RdIconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  val items: MutableMap<Int, RdProjectViewItem> = java.util.concurrent.ConcurrentHashMap()
  /** The client's requests: select an item by id, select a file, drop items. */
  val select: com.jetbrains.rd.framework.impl.RdCall<Int?, Unit> = com.jetbrains.rd.framework.impl.RdCall()
  val selectFromFrontend: com.jetbrains.rd.framework.impl.RdCall<RdProjectViewSelectFromFrontend, Unit> = com.jetbrains.rd.framework.impl.RdCall()
  val dragAndDrop: com.jetbrains.rd.framework.impl.RdCall<AbstractRdProjectViewDndAction, AbstractRdProjectViewDndResult> = com.jetbrains.rd.framework.impl.RdCall()
}

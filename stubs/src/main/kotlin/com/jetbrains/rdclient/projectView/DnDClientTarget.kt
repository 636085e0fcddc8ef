// Stand-in for the host's drop target of a frontend tree: the subclass tells what is dropped where and runs it.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientTarget<S : Any, T : Any>(pane: AbstractProjectViewPane) : DnDTarget {
  abstract fun getSource(obj: Any): S?

  abstract fun getTarget(path: TreePath): T?

  abstract fun getTargetOrderType(target: T): RdDndTargetType

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)
}

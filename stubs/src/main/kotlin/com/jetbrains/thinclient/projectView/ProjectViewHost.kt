// Stand-in for the host's frontend project view parts: its tree and model over the protocol, select-in target,
// clipboard provider, node visitor and auto-expansion. No backend is connected, so the model holds no nodes.
package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.ide.SelectInTarget
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.RdProjectViewModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JTree
import javax.swing.event.TreeExpansionEvent
import javax.swing.event.TreeExpansionListener
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

class ThinClientTreeModel(val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = ArrayList<TreeModelListener>()

  override fun getRoot(): Any? = null
  override fun getChild(parent: Any?, index: Int): Any? = null
  override fun getChildCount(parent: Any?): Int = 0
  override fun isLeaf(node: Any?): Boolean = true
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = -1
  override fun addTreeModelListener(l: TreeModelListener) { listeners += l }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners -= l }

  /** Drops what the model holds: the tree reads it again. */
  fun invalidate() {
    val event = TreeModelEvent(this, null as TreePath?)
    listeners.toList().forEach { it.treeStructureChanged(event) }
  }

  fun runOrInvokeLater(action: () -> Unit) = action()

  /** Tells the tree that the nodes on the paths changed, and their children too when [structure]. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.toList().forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }
}

class ThinClientProjectViewTree(val project: Project, model: TreeModel) : JTree(model)

/** Asks the backend to select a file in the pane; with no backend it is not selected. */
class ThinClientProjectViewSelectInTarget(val pane: ThinClientProjectViewPane) : SelectInTarget {
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<Any?> = Promises.cancelledPromise()
}

/** The pane's clipboard and delete actions, run by the backend; [cutMarker] holds the ids of the nodes cut. */
object ThinClientCopyPasteProvider : DeleteProvider, CopyProvider, CutProvider, PasteProvider {
  val cutMarker: MutableSet<Int> = LinkedHashSet()

  // With no backend connected, none of them is run.
  override fun deleteElement(dataContext: DataContext) {}
  override fun canDeleteElement(dataContext: DataContext): Boolean = false
  override fun performCopy(dataContext: DataContext) {}
  override fun performPaste(dataContext: DataContext) {}
}

/** Walks to the node of the given id. */
class ThinClientTreeVisitor(val model: RdProjectViewModel, val id: Int) : TreeVisitor {
  override fun visit(path: TreePath): TreeVisitor.Action =
    if ((path.lastPathComponent as? ThinClientProjectViewNode)?.id == id) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
}

object TreeModelUtil {
  /** The root, which the tree expands itself. */
  fun isAutoExpandRoot(path: TreePath): Boolean = path.parentPath == null
}

/** Expands, after a node is expanded, those of its children that [canAutoExpand] accepts. */
abstract class SmartExpander(tree: JTree) : TreeExpansionListener {
  abstract fun canAutoExpand(): Boolean

  abstract fun canAutoExpand(path: TreePath): Boolean

  fun installOn(tree: JTree) = tree.addTreeExpansionListener(this)

  override fun treeExpanded(event: TreeExpansionEvent) {
    if (!canAutoExpand()) return
    val tree = event.source as? JTree ?: return
    val node = event.path.lastPathComponent
    for (i in 0 until tree.model.getChildCount(node)) {
      val child = event.path.pathByAddingChild(tree.model.getChild(node, i))
      if (canAutoExpand(child)) tree.expandPath(child)
    }
  }

  override fun treeCollapsed(event: TreeExpansionEvent) {}
}

/*
 * Builds a Swing file tree that shows only the files and directories lying on or above the model's
 * include paths, starting from a virtual root made from the model. A chooser descriptor filters
 * which files are visible, and a renderer colors invalid entries red and excluded ones orange and
 * changes the icons of excluded directories and include roots. A FileSystemTreeImpl ties the tree,
 * the filter and the renderer together, using a comparator that puts invalid entries first. Once
 * built, it asks the tree to expand toward every include path, and callers then use component,
 * update and repaintSelected.
 */
package com.jetbrains.php.config.include.path

import com.intellij.icons.AllIcons
import com.intellij.ide.projectView.PresentationData
import com.intellij.ide.util.treeView.NodeDescriptor
import com.intellij.ide.util.treeView.NodeRenderer
import com.intellij.navigation.ItemPresentation
import com.intellij.openapi.fileChooser.FileChooserDescriptor
import com.intellij.openapi.fileChooser.ex.FileNodeDescriptor
import com.intellij.openapi.fileChooser.ex.FileSystemTreeImpl
import com.intellij.openapi.fileChooser.impl.FileComparator
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.ClientProperty
import com.intellij.ui.JBColor
import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.ui.DefaultTreeUI
import com.intellij.ui.treeStructure.Tree
import com.intellij.util.PathUtil
import com.intellij.util.Function
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.php.PhpBundle
import java.util.Collections
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode
import kotlin.streams.asStream

class PhpIncludeFileTree(internal val model: PhpIncludePathsModel) {
  private val tree = Tree().apply {
    isRootVisible = false
    setShowsRootHandles(true)
    ClientProperty.put(this, DefaultTreeUI.AUTO_EXPAND_FILTER, java.util.function.Function<Any, Boolean> { true })
  }

  /**
   * Files and folders can be chosen, jars cannot, and multiple selection is allowed.
   */
  private val descriptor = object : FileChooserDescriptor(true, true, false, false, false, true) {
    init {
      isShowFileSystemRoots = false
      roots = listOf(PhpIncludeVirtualRoot(model))
    }

    // Invalid entries are always shown. Any other file is shown when it is an include path, lies
    // inside one or contains one. For example, with include /a/b, the paths /a and /a/b/c are
    // shown but /x is hidden.
    override fun isFileVisible(file: VirtualFile?, showHiddenFiles: Boolean): Boolean {
      return if (file is InvalidVirtualFile) true
      else file != null && super.isFileVisible(file, showHiddenFiles) && model.allIncludedPaths.any { include ->
        FileUtil.isAncestor(include, file.path, false) || FileUtil.isAncestor(file.path, include, false)
      }
    }
  }

  private val renderer = object : NodeRenderer() {
    override fun getPresentation(node: Any?): ItemPresentation? {
      val descriptor = node as? FileNodeDescriptor ?: return super.getPresentation(node)
      val file = descriptor.getElement().file

      return when {
        file is InvalidVirtualFile -> {
          PresentationData(descriptor.toString(), "", descriptor.icon, null).apply {
            setTooltip(PhpBundle.message("php.include.path.invalid.file.description"))
            forcedTextForeground = JBColor.RED
          }
        }
        // A node without a file or path keeps the default presentation.
        file == null || file.path == null -> super.getPresentation(node)
        else -> {
          if (model.isUnderExcluded(file.path)) {
            PresentationData(descriptor.toString(), "", descriptor.icon, null).apply {
              setTooltip(PhpBundle.message("php.include.path.excluded.file.description"))
              forcedTextForeground = JBColor.ORANGE
            }
          }
          else {
            super.getPresentation(node)
          }
        }
      }
    }

    override fun customizeCellRenderer(tree: JTree, value: Any?, selected: Boolean, expanded: Boolean, leaf: Boolean, row: Int, hasFocus: Boolean) {
      super.customizeCellRenderer(tree, value, selected, expanded, leaf, row, hasFocus)
      getFileFromNode(value)?.let { file ->
        if (if (!file.isDirectory) false else model.isUnderExcluded(file.path)) {
          icon = AllIcons.Modules.ExcludeRoot
          toolTipText = PhpBundle.message("php.include.path.excluded.file.description")
        }
        else if (model.allIncludedPaths.contains(file.path)) {
          icon = AllIcons.Nodes.PpLibFolder
          toolTipText = PhpBundle.message("php.include.path.library.file.description")
        }
      }
    }
  }

  private val fileSystemTree = object : FileSystemTreeImpl(model.project, descriptor, tree, renderer, null, null) {
    override fun getFileComparator(): Comparator<in NodeDescriptor<*>> {
      // invalid entries are sorted before all other nodes
      return Comparator { o1, o2 ->
        val invalidVirtualFile1 = ((o1 as? FileNodeDescriptor)?.element?.file) is InvalidVirtualFile
        val invalidVirtualFile2 = ((o2 as? FileNodeDescriptor)?.element?.file) is InvalidVirtualFile

        // The sign is negative only when the first entry alone is invalid. When both or neither
        // are invalid, the usual file ordering decides.
        if (invalidVirtualFile1 && !invalidVirtualFile2) {
          -1
        }
        else if (!invalidVirtualFile1 && invalidVirtualFile2) {
          1
        }
        else {
          FileComparator.getInstance().compare(o1, o2)
        }
      }
    }
  }.apply {
    // This runs after construction, so the initial expansion is requested once the tree and its
    // model are fully set up.
    promiseExpandMarkedNodes()
  }

  fun selectedFiles(): Collection<VirtualFile> = fileSystemTree.selectedFiles.toList()

  val component: Tree get() = tree

  fun update() {
    fileSystemTree.updateTree()
  }

  /**
   * For each selection, this gathers the selected path and its expanded paths, then each of those
   * nodes and its direct children. It drops duplicates and repaints every row, so color or icon
   * changes appear without rebuilding the tree.
   */
  fun repaintSelected() {
    tree.selectionPaths.orEmpty()
      .asSequence()
      .flatMap { TreeUtil.collectExpandedPaths(tree, it) + it }
      .mapNotNull { it.lastPathComponent as? DefaultMutableTreeNode }
      .flatMap { Collections.list(it.children()) + it }
      .distinct()
      .map { TreeUtil.getPathFromRoot(it) }
      .forEach { TreeUtil.repaintPath(tree, it) }
  }

  fun promiseExpandMarkedNodes() {
    // The targets are the parent directories of the include paths, without duplicates, so each
    // include entry ends up as a visible row. For example, include /a/b/lib targets /a/b, so the
    // visitor passes through /a and stops at /a/b.
    val expandVisitors = model.allIncludedPaths.asSequence()
      .map(PathUtil::getParentPath)
      .distinct()
      .map { path ->
        object : TreeVisitor.ByComponent<String, String>(path, Function { node -> getFileFromNode(node)?.path }) {
          override fun contains(pathComponent: String, thisComponent: String): Boolean {
            // The strict ancestor check lets the visitor step down only through nodes that lie
            // strictly above the target.
            return FileUtil.isAncestor(pathComponent, thisComponent, true)
          }
        }
      }
    TreeUtil.promiseExpand(tree, expandVisitors.asStream())
  }

  /**
   * Returns null for any value that is not a tree node holding a file descriptor.
   */
  private fun getFileFromNode(node: Any?): VirtualFile? =
    ((node as? DefaultMutableTreeNode)?.userObject as? FileNodeDescriptor)?.element?.file
}

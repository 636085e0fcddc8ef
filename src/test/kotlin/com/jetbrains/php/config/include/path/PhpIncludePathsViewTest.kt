/*
 * Tests the include-path settings view on a temporary project that has one include path existing
 * on disk and one that does not. Each check first selects a node in the view's tree by file path,
 * then drives the exclude action through update and setSelected so that it acts on the node just
 * chosen. Excluding a folder marks the view modified until apply writes the exclusion into the
 * include path manager. The tree's renderer draws a path with nothing on disk in red.
 */
package com.jetbrains.php.config.include.path

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.fileChooser.ex.FileNodeDescriptor
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.io.FileUtil
import com.intellij.ui.JBColor
import com.jetbrains.php.config.library.PhpIncludePathManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreePath

class PhpIncludePathsViewTest {
  /**
   * Searches depth first from the root for the node whose descriptor file path equals path, then
   * selects it. A subtree is skipped when its file is not a strict ancestor of path, and a node
   * with an empty path is always descended into. If nothing matches, the !! throws. For example,
   * for "$ext/sub" the search enters ext, which is an ancestor, and returns its child.
   */
  private fun JTree.select(path: String): DefaultMutableTreeNode {
    fun find(node: DefaultMutableTreeNode): DefaultMutableTreeNode? {
      val file = (node.userObject as FileNodeDescriptor).element.file
      if (file.path == path) return node
      if (file.path.isNotEmpty() && !FileUtil.isAncestor(file.path, path, true)) return null
      return node.children().toList().firstNotNullOfOrNull { find(it as DefaultMutableTreeNode) }
    }
    return find(model.root as DefaultMutableTreeNode)!!.also { selectionPath = TreePath(it.path) }
  }

  @Test
  fun `folders under an include path are excluded and saved on apply`(@TempDir dir: Path) {
    val base = Files.createDirectories(dir.resolve("project")).toString()
    // createDirectories returns lib/sub, and its parent is lib, so ext is the include root and sub
    // is an existing folder below it.
    val ext = Files.createDirectories(dir.resolve("lib/sub")).parent.toString()
    // This folder is never created, so the view gets an include path with nothing on disk.
    val missing = dir.resolve("missing").toString()
    val project = ProjectImpl("test", base)
    PhpIncludePathManager.getInstance(project).setIncludePath(listOf(ext, missing))

    val view = PhpIncludePathsView(project)
    val tree = view.tree.component
    val action = ExcludeAction(view.tree, view.model)
    // One event is reused throughout; each update call sets the enabled state on its presentation.
    val event = AnActionEvent(Presentation(null, null, null))

    // an include root itself cannot be excluded
    tree.select(ext)
    action.update(event)
    assertFalse(event.presentation.isEnabled)
    // Selecting the action while it is disabled must leave the view unmodified.
    action.setSelected(event, true)
    assertFalse(view.isModified)

    tree.select("$ext/sub")
    action.update(event)
    assertTrue(event.presentation.isEnabled)
    action.setSelected(event, true)
    assertTrue(action.isSelected(event))
    assertTrue(view.isModified)
    view.apply()
    // After apply, the manager stores the exclusion as the full folder path, and the view reports
    // no changes.
    assertEquals(listOf("$ext/sub"), PhpIncludePathManager.getInstance(project).excludePath)
    assertFalse(view.isModified)

    // a path with nothing on disk is shown in red
    val invalid = tree.select(missing)
    // Renders the node as not selected, not expanded, a leaf, at row 0 and without focus; only the
    // foreground colour is checked.
    val cell = tree.cellRenderer.getTreeCellRendererComponent(tree, invalid, false, false, true, 0, false) as JComponent
    assertEquals(JBColor.RED, cell.foreground)
  }
}

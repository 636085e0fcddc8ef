/*
 * Tests that the PHP settings page edits the project's include paths and saves them on apply. Two
 * folders are set through PhpIncludePathManager, and DrupalDataService is registered before the
 * page is built. The test finds the tree node for lib, selects it and presses Remove in the
 * surrounding toolbar. It then expects apply to leave only vendor and the page to be unmodified
 * again.
 */
package com.jetbrains.php.config

import com.intellij.openapi.fileChooser.ex.FileNodeDescriptor
import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.nodejs.boilerplate.express.ExpressProjectPeerTest.find
import com.jetbrains.php.config.library.PhpIncludePathManager
import com.jetbrains.php.drupal.settings.DrupalDataService
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreePath

class PhpProjectConfigurableTest {
  @Test
  fun `the PHP page edits the include paths and keeps them on apply`(@TempDir dir: Path) {
    val lib = Files.createDirectories(dir.resolve("lib")).toString()
    val vendor = Files.createDirectories(dir.resolve("vendor")).toString()
    val project = ProjectImpl("test", Files.createDirectories(dir.resolve("project")).toString())
    project.registerService(DrupalDataService::class.java.name, DrupalDataService::class.java.name)
    PhpIncludePathManager.getInstance(project).includePath = listOf(lib, vendor)

    val page = PhpProjectConfigurable(project)
    val component = page.createComponent()
    assertFalse(page.isModified)
    val tree = find(component, JTree::class.java, ArrayList()).single()
    val root = tree.model.root as DefaultMutableTreeNode
    // Each tree node holds a FileNodeDescriptor, and single() requires exactly one node whose file
    // path is lib.
    val node = root.depthFirstEnumeration().toList().map { it as DefaultMutableTreeNode }
      .single { (it.userObject as FileNodeDescriptor).element.file.path == lib }
    tree.selectionPath = TreePath(node.path)
    // Three levels up from the tree is the component that holds the Remove button, so this line
    // depends on how the tree is nested.
    val decorator = tree.parent.parent.parent as JComponent
    find(decorator, JButton::class.java, ArrayList()).single { it.text == "Remove" }.doClick()
    assertTrue(page.isModified)
    page.apply()
    // Only vendor remains after lib is removed and the change is applied.
    assertEquals(listOf(vendor), PhpIncludePathManager.getInstance(project).includePath)
    assertFalse(page.isModified)
  }
}

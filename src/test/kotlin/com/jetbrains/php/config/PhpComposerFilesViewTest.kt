/*
 * Tests the settings table that lists a project's composer.json files. The main config is set
 * through ComposerDataService and the others through ComposerConfigManager, and the view reads
 * both on reset. The main file is shown first, marked "(main)", followed by the rest by relative
 * path. Removing the main row and applying makes the next listed file the main config, keeps
 * library updates on, and leaves the remaining file as the only sub-project config.
 */
package com.jetbrains.php.config

import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.php.composer.ComposerDataService
import com.jetbrains.php.composer.configData.ComposerConfigManager
import com.jetbrains.nodejs.boilerplate.express.ExpressProjectPeerTest.find
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JTable

class PhpComposerFilesViewTest {
  @Test
  fun `the first row is the main composer json and removing it promotes the next`(@TempDir dir: Path) {
    val main = Files.createFile(dir.resolve("composer.json"))
    val sub = Files.createDirectories(dir.resolve("b")).resolve("composer.json").also { Files.createFile(it) }
    val other = Files.createDirectories(dir.resolve("a")).resolve("composer.json").also { Files.createFile(it) }
    val project = ProjectImpl("test", dir.toString())
    val fs = LocalFileSystem.getInstance()
    ComposerDataService.getInstance(project).setConfigPathAndLibraryUpdateStatus(main.toString(), true)
    val manager = ComposerConfigManager.getInstance(project)
    // The sub-project configs are given as b then a, yet the table shows a before b.
    manager.subProjectConfigs = listOf(fs.findFileByPath(sub.toString())!!, fs.findFileByPath(other.toString())!!)

    val view = PhpComposerFilesView(project, Disposer.newDisposable())
    view.reset()
    assertFalse(view.isModified)
    val table = find(view.component, JTable::class.java, ArrayList()).single()
    val rows = (0 until table.rowCount).map { row ->
      (table.prepareRenderer(table.getCellRenderer(row, 0), row, 0) as JLabel).text
    }
    // Paths are shown relative to the project directory.
    assertEquals(listOf("composer.json (main)", "a/composer.json", "b/composer.json"), rows)

    table.setRowSelectionInterval(0, 0)
    find(view.component, JButton::class.java, ArrayList()).single { it.text == "Remove" }.doClick()
    // the same files in another order are no change, one file fewer is
    assertTrue(view.isModified)
    view.apply()
    // a/composer.json, the second row, is promoted to main, and b stays a sub-project config.
    assertEquals(other.toString(), ComposerDataService.getInstance(project).configFile!!.path)
    assertTrue(ComposerDataService.getInstance(project).isUpdateLibrary)
    assertEquals(listOf(sub.toString()), manager.subProjectConfigs.map { it.path })
    assertFalse(view.isModified)
  }
}

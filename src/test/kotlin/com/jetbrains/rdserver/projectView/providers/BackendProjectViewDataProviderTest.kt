/*
 * Checks BackendProjectViewDataProvider by feeding it a DataSnapshot built from project view nodes
 * and a local project session. Whatever it puts into the DataSink is captured into a map keyed by
 * data key name. Lazy suppliers are evaluated at once, so every value can be read straight after
 * the call. One test drives copy, paste and delete of a real PHP file end to end, using separate
 * test instances so each step has its own captured data.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.IdeView
import com.intellij.ide.PasteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.LocalProjectSession
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiManager
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.projectView.BackendProjectViewSelection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.function.Supplier

class BackendProjectViewDataProviderTest {
  private val project = ProjectImpl("view", System.getProperty("java.io.tmpdir"))
  /**
   * Collects every value the provider sets, by key name; context() reads this same map.
   */
  private val values = HashMap<String, Any?>()
  private val sink = object : DataSink {
    override fun <T> set(key: DataKey<T>, data: T?) { values[key.name] = data }
    // Calls the supplier immediately, so the value is present as soon as dataSnapshot returns.
    override fun <T> lazy(key: DataKey<T>, data: Supplier<out T>) { values[key.name] = data.get() }
    override fun <T> lazyNull(key: DataKey<T>) { values[key.name] = null }
  }

  private fun snapshotOf(vararg nodeValues: Any): DataSnapshot {
    // Each given value is wrapped in a ProjectViewNode so that the selection holds nodes, not raw
    // values.
    val nodes = nodeValues.map { object : ProjectViewNode<Any>(project, it) {} }
    // Only the session and selection keys have answers, and every other key gives null.
    val data = mapOf(BackendDataKeys.PROJECT_SESSION.name to LocalProjectSession(project),
                     BackendDataKeys.PROJECT_VIEW_SELECTION.name to BackendProjectViewSelection(nodes))
    return object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T> get(key: DataKey<T>): T? = data[key.name] as T?
    }
  }

  @Test
  fun aSingleSelectedNodeIsTheSelectedItemAndTheLocalClientMayCopy() {
    BackendProjectViewDataProvider().dataSnapshot(sink, snapshotOf("src"))
    assertEquals("src", (values[PlatformCoreDataKeys.SELECTED_ITEM.name] as ProjectViewNode<*>).value)
    assertNotNull(values[PlatformDataKeys.COPY_PROVIDER.name])
    assertNotNull(values[PlatformDataKeys.DELETE_ELEMENT_PROVIDER.name])
    // A plain string node carries no PSI element.
    assertNull(values[LangDataKeys.PSI_ELEMENT.name])
  }

  @Test
  fun aSelectedPhpFileIsDeletedOrCopiedAndItsFolderTakesNewFiles(@TempDir dir: Path) {
    Main.main(emptyArray())
    Files.createDirectories(dir.resolve("sub"))
    Files.writeString(dir.resolve("a.php"), "<?php echo 1;")
    val psi = PsiManager.getInstance(project)
    val file = psi.findFile(LocalFileSystem.getInstance().findFileByPath(dir.resolve("a.php").toString())!!)!!
    val sub = psi.findDirectory(LocalFileSystem.getInstance().findFileByPath(dir.resolve("sub").toString())!!)!!
    // Inside run, dataSnapshot, values and context() belong to the new instance, so the copy step
    // and the paste step each read their own map.
    BackendProjectViewDataProviderTest().run {
      dataSnapshot(snapshotOf(file))
      // For a selected file, both the IDE view directory and the paste target are the folder that
      // holds it.
      assertEquals(dir.toString(), (values[LangDataKeys.IDE_VIEW.name] as IdeView).orChooseDirectory!!.virtualFile.path)
      assertEquals(dir.toString(), (values[LangDataKeys.PASTE_TARGET_PSI_ELEMENT.name] as PsiDirectory).virtualFile.path)
      (values[PlatformDataKeys.COPY_PROVIDER.name] as CopyProvider).performCopy(context())
    }
    BackendProjectViewDataProviderTest().run {
      dataSnapshot(snapshotOf(sub))
      (values[PlatformDataKeys.PASTE_PROVIDER.name] as PasteProvider).performPaste(context())
    }
    // Pasting into sub after copying a.php leaves a copy with the same content.
    assertEquals("<?php echo 1;", Files.readString(dir.resolve("sub/a.php")))
    // Back on the outer instance's map, the delete provider removes the original file.
    dataSnapshot(snapshotOf(file))
    (values[PlatformDataKeys.DELETE_ELEMENT_PROVIDER.name] as DeleteProvider).deleteElement(context())
    assertFalse(Files.exists(dir.resolve("a.php")))
  }

  private fun dataSnapshot(snapshot: DataSnapshot) = BackendProjectViewDataProvider().dataSnapshot(sink, snapshot)

  /**
   * Answers each data id from the captured values.
   */
  private fun context() = DataContext { values[it] }

  @Test
  fun twoNodesHaveNoSingleSelectedItem() {
    BackendProjectViewDataProvider().dataSnapshot(sink, snapshotOf("a", "b"))
    // With two nodes there is no single selected item, but SELECTED_ITEMS holds both.
    assertNull(values[PlatformCoreDataKeys.SELECTED_ITEM.name])
    assertEquals(2, (values[PlatformCoreDataKeys.SELECTED_ITEMS.name] as Array<*>).size)
  }

  @Test
  fun theSelectedModuleGroupIsTheOnlyOneGiven() {
    val group = ModuleGroup(listOf("web"))
    BackendProjectViewDataProvider().dataSnapshot(sink, snapshotOf(group, "src"))
    // Only the ModuleGroup value is put into the module group array, and the string node is left
    // out.
    assertEquals(listOf(group), (values[ModuleGroup.ARRAY_DATA_KEY.name] as Array<*>).toList())
  }

  @Test
  fun withoutASelectionNothingIsAdded() {
    BackendProjectViewDataProvider().dataSnapshot(sink, object : DataSnapshot {
      override fun <T> get(key: DataKey<T>): T? = null
    })
    // An empty snapshot gives no selection, so nothing at all is written to the sink.
    assertTrue(values.isEmpty())
  }
}

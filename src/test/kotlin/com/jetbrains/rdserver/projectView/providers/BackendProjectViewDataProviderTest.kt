package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.LocalProjectSession
import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.projectView.BackendProjectViewSelection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.function.Supplier

class BackendProjectViewDataProviderTest {
  private val project = ProjectImpl("view", System.getProperty("java.io.tmpdir"))
  private val values = HashMap<String, Any?>()
  private val sink = object : DataSink {
    override fun <T> set(key: DataKey<T>, data: T?) { values[key.name] = data }
    override fun <T> lazy(key: DataKey<T>, data: Supplier<out T>) { values[key.name] = data.get() }
    override fun <T> lazyNull(key: DataKey<T>) { values[key.name] = null }
  }

  private fun snapshotOf(vararg nodeValues: String): DataSnapshot {
    val nodes = nodeValues.map { object : ProjectViewNode<String>(project, it) {} }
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
    assertNull(values[LangDataKeys.PSI_ELEMENT.name])
  }

  @Test
  fun twoNodesHaveNoSingleSelectedItem() {
    BackendProjectViewDataProvider().dataSnapshot(sink, snapshotOf("a", "b"))
    assertNull(values[PlatformCoreDataKeys.SELECTED_ITEM.name])
    assertEquals(2, (values[PlatformCoreDataKeys.SELECTED_ITEMS.name] as Array<*>).size)
  }

  @Test
  fun withoutASelectionNothingIsAdded() {
    BackendProjectViewDataProvider().dataSnapshot(sink, object : DataSnapshot {
      override fun <T> get(key: DataKey<T>): T? = null
    })
    assertTrue(values.isEmpty())
  }
}

/*
 * Checks that a remote cache keeps its entries for a later instance made with the same name,
 * number and project, and that removing an entry through one instance hides it from the other.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.impl.ProjectImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class RemoteCacheTest {
  @Test
  fun entriesPutAreThereForTheNextCacheOfThatNameUntilRemoved() = runBlocking {
    val project = ProjectImpl("remote-cache", System.getProperty("java.io.tmpdir"))
    val cache = RemoteCache("docs", 1, CoroutineScope(Dispatchers.Unconfined), project)
    cache.put(byteArrayOf(1), byteArrayOf(2))
    assertArrayEquals(byteArrayOf(2), cache.get(byteArrayOf(1)))
    val next = RemoteCache("docs", 1, CoroutineScope(Dispatchers.Unconfined), project)
    // The byte arrays are turned into lists, so the pairs compare by content.
    assertEquals(listOf(listOf<Byte>(1) to listOf<Byte>(2)), next.entries().toList().map { it.first.toList() to it.second.toList() })
    next.remove(byteArrayOf(1))
    assertNull(cache.get(byteArrayOf(1)))
  }
}

/*
 * Tests a two-level cache that keeps typed entries locally and serialized bytes remotely. A put
 * writes to both sides, a get falls back to the remote side when the local one misses, and after a
 * remove neither side gives the entry back. It also checks an LRU map that holds two entries.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.LRUCache
import java.io.DataInput
import java.io.DataOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class LocalRemoteCacheTest {
  /**
   * A map-backed cache; the map is public so the tests can inspect and clear either side directly.
   */
  private class MapCache<K, V>(val map: MutableMap<K, V> = LinkedHashMap()) : ManagedCache<K, V> {
    override suspend fun entries(): Flow<Pair<K, V>> = map.entries.map { it.key to it.value }.asFlow()
    override suspend fun put(key: K, value: V) { map[key] = value }
    override suspend fun get(key: K): V? = map[key]
    override suspend fun remove(key: K) { map.remove(key) }
  }

  private object Strings : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(`in`: DataInput): String = `in`.readUTF()
  }

  @Test
  fun readsFallBackToTheRemoteSideAndWritesGoToBoth() = runBlocking {
    val local = MapCache<String, String>()
    // The byte array keys go in a TreeMap ordered by Arrays.compare, so keys with equal contents
    // find the same entry, which a hash map keyed by arrays would not do.
    val remote = MapCache(java.util.TreeMap<ByteArray, ByteArray>(java.util.Arrays::compare))
    val cache = LocalRemoteCache(local, remote, Strings, Strings, CoroutineScope(Dispatchers.Unconfined))
    cache.put("a", "1")
    // The remote side holds the value as the bytes Strings wrote, so reading them back with
    // readUTF gives "1".
    assertEquals("1", Strings.read(java.io.DataInputStream(remote.map.values.single().inputStream())))
    local.map.clear()
    assertEquals("1", cache.get("a"))
    cache.remove("a")
    assertNull(cache.get("a"))
  }

  @Test
  fun lruCacheDropsTheLeastRecentlyUsed() {
    val lru = LRUCache<Int, String>(2)
    // Reading key 1 makes it the most recently used, so adding key 3 drops key 2.
    lru[1] = "a"; lru[2] = "b"; lru[1]; lru[3] = "c"
    assertEquals(setOf(1, 3), lru.keys)
  }
}

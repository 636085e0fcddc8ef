// Stand-in for the host's remote managed cache API: the backend side's entries are kept in memory, per cache.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  private val caches = ConcurrentHashMap<CacheId, TreeMap<ByteArray, ByteArray>>()

  private fun cache(cacheId: CacheId) = caches.computeIfAbsent(cacheId) { TreeMap(java.util.Arrays::compare) }

  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> =
    cache(cacheId).let { synchronized(it) { it.map { (key, value) -> key to value } }.asFlow() }

  /** Keeps [value] under [key]; a null value removes the entry. */
  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    val cache = cache(cacheId)
    synchronized(cache) { if (value == null) cache.remove(key) else cache[key] = value }
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = cache(cacheId).let { synchronized(it) { it[key] } }

  companion object {
    private val instance = RemoteManagedCacheApi()
    fun getInstance(): RemoteManagedCacheApi = instance
  }
}

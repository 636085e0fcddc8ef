// Stand-in for the host's remote managed cache API: no backend holds entries, so caches are empty and writes are dropped.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> = emptyFlow()

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {}

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = null

  companion object {
    private val instance = RemoteManagedCacheApi()
    fun getInstance(): RemoteManagedCacheApi = instance
  }
}

/*
 * Backs a ManagedCache of byte arrays with the remote managed cache API, using a CacheId built
 * from the cache name and the project's id. Construction starts an async call that creates the
 * remote cache and returns its entries. entries() awaits that result. put, get and remove first
 * wait for that call to finish, then forward to the API.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

internal class RemoteCache(cacheName: String, serDeVersion: Int, coroutineScope: CoroutineScope, project: Project) : ManagedCache<ByteArray, ByteArray> {
  private val cacheId = CacheId(cacheName + "", project.projectId())
  /**
   * Started when the object is built, in the caller's scope, so creation runs once and is tied to
   * that scope's lifetime.
   */
  private val remoteContentDeferred = coroutineScope.async {
    RemoteManagedCacheApi.getInstance().createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
  }

  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> = remoteContentDeferred.await()

  /**
   * Waiting here makes every put, get and remove run after the remote cache has been created.
   */
  private suspend fun ensureReadyForWork() {
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  // Removal is done by writing a null value for the key
  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }
}

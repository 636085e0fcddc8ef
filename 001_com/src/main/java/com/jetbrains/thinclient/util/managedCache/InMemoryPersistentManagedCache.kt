package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An implementation that keeps everything in memory
 */
private class InMemoryPersistentManagedCache<K : Any, V : Any>(scope: CoroutineScope) :
  ManagedCache<K, V> {
  private val map = LRUCache<K, V>()
  private val lock = Mutex()

  // we're using the clearRequests async channel to schedule "possible" cleanup,
  // which we will then debounce
  private val clearRequests = MutableSharedFlow<Unit>(
    replay = 1,
    extraBufferCapacity = 0,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  init {
    val lowMemoryWatcher = LowMemoryWatcher.register(Runnable { clearRequests.tryEmit(Unit) })

    // we're using the clearRequests async channel to schedule "possible" cleanup,
    // which we will then debounce
    @OptIn(FlowPreview::class)
    scope.launch {
      clearRequests.debounce { 100 }.collectLatest {
        lock.withLock {
          map.clear()
        }
      }
    }

    // de-allocate when the scope is done
    scope.coroutineContext.job.invokeOnCompletion { cause: Throwable? ->
      lowMemoryWatcher.stop()
    }
  }

  override suspend fun put(key: K, value: V) {
    lock.withLock {
      map[key] = value
    }
  }

  override suspend fun get(key: K): V? {
    return lock.withLock {
      map[key]
    }
  }

  override suspend fun remove(key: K) {
    lock.withLock {
      map.remove(key)
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    val array = lock.withLock { map.entries.map { it.key to it.value } }
    return array.asFlow()
  }
}

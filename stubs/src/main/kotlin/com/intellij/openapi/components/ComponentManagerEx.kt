// Stand-in for the host's ComponentManagerEx: services asked for from a coroutine.
package com.intellij.openapi.components

import kotlinx.coroutines.CoroutineScope

interface ComponentManagerEx : ComponentManager {
  /** The scope the container's coroutines run in. */
  fun getCoroutineScope(): CoroutineScope

  suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    getService(keyClass) ?: throw IllegalStateException("No service ${keyClass.name} registered")
}

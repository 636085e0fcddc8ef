// Stand-in for the host's ComponentManagerEx: services asked for from a coroutine.
package com.intellij.openapi.components

interface ComponentManagerEx : ComponentManager {
  suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    getService(keyClass) ?: throw IllegalStateException("No service ${keyClass.name} registered")
}

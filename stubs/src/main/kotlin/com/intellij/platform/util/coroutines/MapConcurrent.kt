// Stand-in for the host's mapConcurrent: maps each item in its own coroutine and keeps the order.
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T, R> Collection<T>.mapConcurrent(action: suspend (T) -> R): Collection<R> = coroutineScope {
  map { async { action(it) } }.awaitAll()
}

// Stand-in for the host's Promise: a value to come, awaited from a coroutine.
package org.jetbrains.concurrency

import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

class Promise<T>(private val future: CompletableFuture<T>) {
  suspend fun awaitValue(): T = future.await()
}

suspend fun <T> Promise<T>.await(): T = awaitValue()

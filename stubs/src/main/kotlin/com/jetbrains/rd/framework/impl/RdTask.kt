// Stand-in for the protocol framework's RdTask: the answer of a call, set once.
package com.jetbrains.rd.framework.impl

import kotlinx.coroutines.CompletableDeferred

class RdTask<T> {
  private val result = CompletableDeferred<T>()

  fun set(value: T) {
    result.complete(value)
  }

  suspend fun await(): T = result.await()
}

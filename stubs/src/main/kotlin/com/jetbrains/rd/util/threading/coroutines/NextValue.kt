// Stand-in for the reactive library's nextValue: waits for the property's next value that meets a condition.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.CompletableDeferred

suspend fun <T> IPropertyView<T>.nextValue(condition: (T) -> Boolean): T {
  val result = CompletableDeferred<T>()
  val definition = LifetimeDefinition()
  try {
    advise(definition) { if (condition(it)) result.complete(it) }
    return result.await()
  }
  finally {
    definition.terminate()
  }
}

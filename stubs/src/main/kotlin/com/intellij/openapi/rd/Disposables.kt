// Stand-in for the host's lifetime-to-disposable bridge: disposed when the lifetime ends.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * debugName is unused here.
 */
fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val disposable = Disposable { }
  onTermination { disposable.dispose() }
  return disposable
}

/** A lifetime that ends when this disposable is disposed, or earlier when terminated. */
fun com.intellij.openapi.Disposable.defineNestedLifetime(): com.jetbrains.rd.util.lifetime.LifetimeDefinition {
  val definition = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
  com.intellij.openapi.util.Disposer.register(this) { definition.terminate() }
  return definition
}

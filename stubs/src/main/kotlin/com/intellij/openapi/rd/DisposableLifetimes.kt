// Stand-in for the host's lifetimes bound to a Disposable.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A lifetime that ends when this disposable is disposed, or earlier when terminated. */
fun Disposable.defineNestedLifetime(): LifetimeDefinition = LifetimeDefinition().also { definition ->
  Disposer.register(this) { definition.terminate() }
}

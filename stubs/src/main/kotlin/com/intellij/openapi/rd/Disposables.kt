// Stand-in for the host's lifetime-to-disposable bridge: disposed when the lifetime ends.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val disposable = Disposable { }
  onTermination { disposable.dispose() }
  return disposable
}

// Stand-in for the host's lifetime helper: runs the action when the lifetime ends, or now if it has ended.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Lifetime.onTerminationOrNowSafe(action: () -> Unit) {
  when {
    this is LifetimeDefinition -> onTermination(action)
    !isAlive -> action()
  }
}

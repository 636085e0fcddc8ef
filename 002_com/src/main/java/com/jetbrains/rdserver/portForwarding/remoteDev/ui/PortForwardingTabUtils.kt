package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.OptProperty

object PortForwardingTabUtils {
  /** Folds the current values of [sources] into one value, folded again whenever any of them changes. */
  fun <T, R : Any> fold(sources: List<IPropertyView<T>>, lifetime: Lifetime, initial: R, operation: (R, T) -> R): IOptPropertyView<R> {
    // Holds initial until a source reports a value.
    val result = OptProperty(initial)
    // Refolds from initial over every source's current value, not just the one that changed.
    val update = { result.set(sources.fold(initial) { acc, source -> operation(acc, source.value) }) }
    // Any change to one source refolds all of them. Subscriptions end with lifetime.
    sources.forEach { source -> source.advise(lifetime) { update() } }
    return result
  }
}

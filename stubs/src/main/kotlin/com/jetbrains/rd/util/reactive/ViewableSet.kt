// Stand-in for the reactive library's ViewableSet: handlers are told of each change with the set's elements.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class ViewableSet<T> : ISource<Set<T>> {
  private val elements = LinkedHashSet<T>()
  private val handlers = ArrayList<(Set<T>) -> Unit>()

  fun isEmpty(): Boolean = elements.isEmpty()

  fun add(element: T): Boolean = elements.add(element).also { if (it) fire() }

  fun remove(element: T): Boolean = elements.remove(element).also { if (it) fire() }

  private fun fire() = handlers.toList().forEach { it(elements.toSet()) }

  override fun advise(lifetime: Lifetime, handler: (Set<T>) -> Unit) {
    // The lifetime is ignored here, so the handler stays forever; the library drops it on
    // termination.
    handlers += handler
    handler(elements.toSet())
  }
}

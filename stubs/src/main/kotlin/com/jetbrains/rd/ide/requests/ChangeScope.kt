// Stand-in for the host's ChangeScope: the changes a client request brings, kept in order.
package com.jetbrains.rd.ide.requests

class ChangeScope {
  val changes: MutableList<Any> = mutableListOf()

  fun pushChange(change: Any) {
    changes.add(change)
  }
}

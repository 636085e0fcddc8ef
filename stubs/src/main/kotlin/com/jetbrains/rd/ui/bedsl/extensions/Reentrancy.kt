// Stand-in for the remote UI library's re-entrancy guard.
package com.jetbrains.rd.ui.bedsl.extensions

class ReentrancyFlag {
  var isActive: Boolean = false
}

fun ReentrancyFlag.ignoreOnReentrancy(action: () -> Unit) {
  if (isActive) return
  isActive = true
  try {
    action()
  }
  finally {
    isActive = false
  }
}

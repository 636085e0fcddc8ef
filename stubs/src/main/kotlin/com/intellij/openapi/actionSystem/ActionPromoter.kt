// Stand-in for the host's ActionPromoter: reorders the actions that share a shortcut in a context; null leaves them as they are.
package com.intellij.openapi.actionSystem

interface ActionPromoter {
  fun promote(actions: List<AnAction>, context: DataContext): List<AnAction>?
}

// Stand-in for the host's ApplicationStarter: a command the start runs by its id.
package com.intellij.openapi.application

interface ApplicationStarter {
  val isHeadless: Boolean
    get() = true

  val requiredModality: Int
    get() = 1

  fun premain(args: List<String>) {
  }

  fun main(args: List<String>) {
  }
}

// Stand-in for the host's ModernApplicationStarter: a starter whose work is a suspending start.
abstract class ModernApplicationStarter : ApplicationStarter {
  final override fun main(args: List<String>) {
    throw UnsupportedOperationException("Use start(args)")
  }

  abstract suspend fun start(args: List<String>)
}

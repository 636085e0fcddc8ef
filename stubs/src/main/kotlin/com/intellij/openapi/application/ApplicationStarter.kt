// Stand-in for the host's ApplicationStarter: a command the start runs by its id.
package com.intellij.openapi.application

import com.intellij.ide.CliResult

interface ApplicationStarter {
  val isHeadless: Boolean
    get() = true

  val requiredModality: Int
    get() = 1

  val canProcessExternalCommandLine: Boolean
    get() = false

  fun premain(args: List<String>) {
  }

  fun main(args: List<String>) {
  }

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("${javaClass.name} does not process external command lines")
}

// Stand-in for the host's ModernApplicationStarter: a starter whose work is a suspending start.
abstract class ModernApplicationStarter : ApplicationStarter {
  final override fun main(args: List<String>) {
    throw UnsupportedOperationException("Use start(args)")
  }

  abstract suspend fun start(args: List<String>)
}

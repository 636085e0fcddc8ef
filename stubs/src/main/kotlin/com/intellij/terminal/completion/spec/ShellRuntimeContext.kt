// Stand-in for the host's ShellRuntimeContext: the shell session a completion runs in.
package com.intellij.terminal.completion.spec

import com.intellij.openapi.project.Project

interface ShellRuntimeContext {
  val project: Project
  val currentDirectory: String
  val typedPrefix: String

  suspend fun runShellCommand(command: String): ShellCommandResult
}

class ShellCommandResult(val output: String, val exitCode: Int)

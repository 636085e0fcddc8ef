// Stand-in for the host's ShellRuntimeDataGenerator: data computed in a shell session.
package com.intellij.terminal.completion.spec

interface ShellRuntimeDataGenerator<T> {
  suspend fun generate(context: ShellRuntimeContext): T
}

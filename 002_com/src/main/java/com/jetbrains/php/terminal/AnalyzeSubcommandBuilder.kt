/*
 * Registers one "analyze" subcommand, with no description, options or arguments, on whatever
 * parent command's child-commands context it receives.
 */
package com.jetbrains.php.terminal

import com.intellij.terminal.completion.spec.ShellRuntimeContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildCommandsContext

internal class AnalyzeSubcommandBuilder : suspend (ShellChildCommandsContext, ShellRuntimeContext) -> Unit {
  override suspend fun invoke(subcommands: ShellChildCommandsContext, runtime: ShellRuntimeContext) {
    subcommands.subcommand("analyze")
  }
}

/*
 * Leaves all argument setup to the provider, passing it the argument and the command string.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellArgumentContext

class ModelArgumentSetup(
  private val provider: PhpShellCommandSpecsProvider,
  private val command: String
): (ShellArgumentContext) -> Unit {
  override fun invoke(argument: ShellArgumentContext) {
    provider.suggestModels(argument, command)
  }
}

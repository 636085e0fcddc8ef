/*
 * Fills one subcommand spec: sets its description, then hands it to the provider with a
 * space-joined path, so parent composer and command global give composer global.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellCommandContext

class AddCommandSubcommand(
  private val description: String,
  private val provider: PhpShellCommandSpecsProvider,
  private val parentCommand: String,
  private val command: String,
): (ShellCommandContext) -> Unit {
  override fun invoke(subcommand: ShellCommandContext) {
    subcommand.description(description)
    provider.addSubcommands(subcommand, "$parentCommand $command")
  }
}

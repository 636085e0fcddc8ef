/*
 * Fills in a command spec by first setting its description, which may be null, then asking the
 * provider to attach the subcommands it knows for the stored command name.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellCommandContext

internal class BuildCommandWithSubcommandsSpecLambda(
  private val description: String?,
  private val provider: PhpShellCommandSpecsProvider,
  private val command: String,
) : (ShellCommandContext) -> Unit {
  override fun invoke(shellCommandSpec: ShellCommandContext) {
    shellCommandSpec.description(description)
    provider.addSubcommands(shellCommandSpec, command)
  }
}

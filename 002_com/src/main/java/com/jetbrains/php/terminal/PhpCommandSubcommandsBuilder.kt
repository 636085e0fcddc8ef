/*
 * Registers two entries run through "php", "artisan" and "bin/console", under a parent command
 * during completion. The provider's addCommand builds each entry, and each gets its own localized
 * description.
 */
package com.jetbrains.php.terminal

import com.intellij.terminal.completion.spec.ShellRuntimeContext
import com.jetbrains.php.PhpBundle
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildCommandsContext

internal class PhpCommandSubcommandsBuilder(
  private val provider: PhpShellCommandSpecsProvider,
) : suspend (ShellChildCommandsContext, ShellRuntimeContext) -> Unit {
  override suspend fun invoke(subcommands: ShellChildCommandsContext, runtime: ShellRuntimeContext) {
    // PHP commands
    provider.addCommand(
      subcommands, "php", "artisan",
      PhpBundle.message("php.terminal.artisan.command.description")
    )
    // The bin/console entry takes its description from the symfony bundle key.
    provider.addCommand(
      subcommands, "php", "bin/console",
      PhpBundle.message("php.terminal.symfony.command.description")
    )
  }
}

/*
 * Adds two entries, "artisan" and "composer", under a parent command during terminal completion.
 * For each, it calls the provider's addCommand with the same child-commands context, the "php"
 * executable and a localized description.
 */
package com.jetbrains.php.terminal

import com.intellij.terminal.completion.spec.ShellRuntimeContext
import com.jetbrains.php.PhpBundle
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildCommandsContext

internal class ArtisanAndComposerSubcommandBuilder(
  private val provider: PhpShellCommandSpecsProvider,
) : suspend (ShellChildCommandsContext, ShellRuntimeContext) -> Unit {
  override suspend fun invoke(subcommands: ShellChildCommandsContext, runtime: ShellRuntimeContext) {
    provider.addCommand(
      subcommands, "php", "artisan",
      PhpBundle.message("php.terminal.artisan.command.description")
    )
    // Both calls share one subcommands context, so composer becomes a sibling of artisan.
    provider.addCommand(
      subcommands, "php", "composer",
      PhpBundle.message("php.terminal.composer.command.description")
    )
  }
}

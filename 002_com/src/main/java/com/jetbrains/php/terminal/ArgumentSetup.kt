/*
 * Configures one positional argument from its name and required flag, then attaches suggestions
 * picked by matching the command string.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellArgumentContext

class ArgumentSetup(
  private val argumentName: String,
  private val isRequired: Boolean,
  private val command: String,
  private val provider: PhpShellCommandSpecsProvider,
  private val name: String
): (ShellArgumentContext) -> Unit {
  override fun invoke(argument: ShellArgumentContext) {
    argument.displayName(argumentName)
    argument.optional = !isRequired
    // This needs an exact match, and both the install and uninstall suggestions go on the same
    // argument, keyed by name.
    if (command == "composer") {
      provider.suggestComposerPackagesToInstall(argument, name)
      provider.suggestComposerPackagesToUninstall(argument, name)
    }
    // This is a suffix match, so both php artisan and ./artisan qualify.
    if (command.endsWith("artisan")) {
      provider.suggestLaravelQueue(argument, name)
    }
  }
}

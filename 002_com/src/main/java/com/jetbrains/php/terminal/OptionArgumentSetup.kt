/*
 * Names an option's value argument with the placeholder captured from help output.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellArgumentContext

class OptionArgumentSetup(
  private val args: String
): (ShellArgumentContext) -> Unit {
  override fun invoke(argument: ShellArgumentContext) {
    argument.displayName(args)
  }
}

/*
 * Configures one option read from command JSON: it sets the description, inserts a value when one
 * is required, and adds model suggestions only for --model.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellOptionContext

class ModelOptionSetup(
  private val optionDescription: String,
  private val isValueRequired: Boolean,
  private val long: String,
  private val provider: PhpShellCommandSpecsProvider,
  private val command: String
): (ShellOptionContext) -> Unit {
  override fun invoke(option: ShellOptionContext) {
    option.description(optionDescription)
    if (isValueRequired) {
      // Completion inserts the option's display name followed by =, so the value is typed straight
      // after it.
      option.insertValue = "${option.displayName}="
    }
    if (long == "--model") {
      option.argument(ModelArgumentSetup(provider, command))
    }
  }
}

/*
 * Builds an option from parsed help text, adding a value argument only when a placeholder was
 * captured.
 */
package com.jetbrains.php.terminal

import com.intellij.openapi.util.text.StringUtil

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellOptionContext

class OptionSetup(
  private val optionDescription: String,
  private val args: String
): (ShellOptionContext) -> Unit {
  override fun invoke(option: ShellOptionContext) {
    // The description is escaped because raw help text may contain < or & characters.
    val escapedDescription = StringUtil.escapeXmlEntities(optionDescription)
    option.description(escapedDescription)
    if (args.isNotEmpty()) {
      option.argument(OptionArgumentSetup(args))
    }
  }
}

/*
 * A single shared spec that labels an argument with a localized file-path name and offers
 * file-system suggestions from the terminal's stock generator.
 */
package com.jetbrains.php.terminal

import com.jetbrains.php.PhpBundle

import org.jetbrains.plugins.terminal.block.completion.spec.ShellDataGenerators
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellArgumentContext

object FilePathArgumentSpec: (ShellArgumentContext) -> Unit {
  override fun invoke(argument: ShellArgumentContext) {
    val displayName = PhpBundle.message("php.terminal.file.path.argument.description")
    argument.displayName(displayName)
    argument.suggestions(ShellDataGenerators.fileSuggestionsGenerator(false))
  }
}

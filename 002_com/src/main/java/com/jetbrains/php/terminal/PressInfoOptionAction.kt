/*
 * Configures an option by setting only its description, read from the bundle's press-info option
 * key.
 */
package com.jetbrains.php.terminal

import com.jetbrains.php.PhpBundle
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellOptionContext

internal object PressInfoOptionAction : (ShellOptionContext) -> Unit {
  override fun invoke(option: ShellOptionContext) {
    option.description(PhpBundle.message("php.terminal.word.press.info.option"))
  }
}

/*
 * Turns each regex match from the help-text parser into one option, reading the named groups
 * short, long, args and text.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildOptionsContext

/**
 * Matches individual options and adds them to the options context.
 */
class MatchOptionHandler(private val dynamicOptions: ShellChildOptionsContext) : (MatchResult) -> Unit {
  override fun invoke(match: MatchResult) {
    val short = match.groups["short"]?.value ?: ""
    val long = match.groups["long"]?.value ?: ""
    val optionDescription = match.groups["text"]?.value ?: return
    val args = match.groups["args"]?.value ?: ""
    // Empty matches, which the all-optional pattern can yield, stop here. For example, -q, --quiet
    // Do not output gives the names --quiet and -q.
    if ((long.isEmpty() && short.isEmpty()) || optionDescription.isEmpty()) return
    dynamicOptions.option(
      *(long.split("|") + short.split("|")).filter { it.isNotEmpty() }.toTypedArray(),
      content = OptionSetup(optionDescription, args)
    )
  }
}

// Stand-in for the host's terminal completion spec DSL: the contexts a command spec is described in.
package org.jetbrains.plugins.terminal.block.completion.spec.dsl

import com.intellij.terminal.completion.spec.ShellCompletionSuggestion
import com.intellij.terminal.completion.spec.ShellRuntimeContext
import com.intellij.terminal.completion.spec.ShellRuntimeDataGenerator

interface ShellCommandContext {
  fun description(text: String?)
  fun option(vararg names: String, content: ShellOptionContext.() -> Unit = {})
  fun argument(content: ShellArgumentContext.() -> Unit = {})
  fun subcommands(content: suspend ShellChildCommandsContext.(ShellRuntimeContext) -> Unit)
  fun dynamicOptions(content: suspend ShellChildOptionsContext.(ShellRuntimeContext) -> Unit)
}

interface ShellChildCommandsContext {
  fun subcommand(vararg names: String, content: ShellCommandContext.() -> Unit = {})
}

interface ShellChildOptionsContext {
  fun option(vararg names: String, content: ShellOptionContext.() -> Unit = {})
}

interface ShellOptionContext {
  val displayName: String
  var insertValue: String?

  fun description(text: String)
  fun argument(content: ShellArgumentContext.() -> Unit = {})
}

interface ShellArgumentContext {
  var optional: Boolean

  fun displayName(text: String)
  fun suggestions(generator: ShellRuntimeDataGenerator<List<ShellCompletionSuggestion>>)
  fun suggestions(content: suspend (ShellRuntimeContext) -> List<ShellCompletionSuggestion>)
}

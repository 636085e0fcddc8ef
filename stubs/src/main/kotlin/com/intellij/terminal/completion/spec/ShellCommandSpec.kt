// Stand-in for the host's command spec tree: commands, options and arguments as the DSL built them.
package com.intellij.terminal.completion.spec

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellArgumentContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildCommandsContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildOptionsContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellCommandContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellOptionContext

class ShellCommandSpec(val names: List<String>) : ShellCommandContext {
  var description: String? = null
    private set
  val options: MutableList<ShellOptionSpec> = mutableListOf()
  val arguments: MutableList<ShellArgumentSpec> = mutableListOf()
  private val subcommandGenerators = mutableListOf<suspend ShellChildCommandsContext.(ShellRuntimeContext) -> Unit>()
  private val optionGenerators = mutableListOf<suspend ShellChildOptionsContext.(ShellRuntimeContext) -> Unit>()

  override fun description(text: String?) {
    description = text
  }

  override fun option(vararg names: String, content: ShellOptionContext.() -> Unit) {
    options += ShellOptionSpec(names.toList()).apply(content)
  }

  override fun argument(content: ShellArgumentContext.() -> Unit) {
    arguments += ShellArgumentSpec().apply(content)
  }

  override fun subcommands(content: suspend ShellChildCommandsContext.(ShellRuntimeContext) -> Unit) {
    subcommandGenerators += content
  }

  override fun dynamicOptions(content: suspend ShellChildOptionsContext.(ShellRuntimeContext) -> Unit) {
    optionGenerators += content
  }

  /** The subcommands the generators give in this shell session. */
  suspend fun generateSubcommands(runtime: ShellRuntimeContext): List<ShellCommandSpec> {
    val result = mutableListOf<ShellCommandSpec>()
    val context = object : ShellChildCommandsContext {
      override fun subcommand(vararg names: String, content: ShellCommandContext.() -> Unit) {
        result += ShellCommandSpec(names.toList()).apply(content)
      }
    }
    subcommandGenerators.forEach { context.it(runtime) }
    return result
  }

  /** The fixed options and those the generators give in this shell session. */
  suspend fun generateOptions(runtime: ShellRuntimeContext): List<ShellOptionSpec> {
    val result = options.toMutableList()
    val context = object : ShellChildOptionsContext {
      override fun option(vararg names: String, content: ShellOptionContext.() -> Unit) {
        result += ShellOptionSpec(names.toList()).apply(content)
      }
    }
    optionGenerators.forEach { context.it(runtime) }
    return result
  }
}

class ShellOptionSpec(val names: List<String>) : ShellOptionContext {
  var description: String? = null
    private set
  val arguments: MutableList<ShellArgumentSpec> = mutableListOf()
  override val displayName: String get() = names.first()
  override var insertValue: String? = null

  override fun description(text: String) {
    description = text
  }

  override fun argument(content: ShellArgumentContext.() -> Unit) {
    arguments += ShellArgumentSpec().apply(content)
  }
}

class ShellArgumentSpec : ShellArgumentContext {
  var displayName: String? = null
    private set
  override var optional: Boolean = false
  private val generators = mutableListOf<suspend (ShellRuntimeContext) -> List<ShellCompletionSuggestion>>()

  override fun displayName(text: String) {
    displayName = text
  }

  override fun suggestions(generator: ShellRuntimeDataGenerator<List<ShellCompletionSuggestion>>) {
    generators += { generator.generate(it) }
  }

  override fun suggestions(content: suspend (ShellRuntimeContext) -> List<ShellCompletionSuggestion>) {
    generators += content
  }

  /** The values the suggestion generators give in this shell session. */
  suspend fun generateSuggestions(runtime: ShellRuntimeContext): List<ShellCompletionSuggestion> =
    generators.flatMap { it(runtime) }
}

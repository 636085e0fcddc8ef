// Stand-in for the host's terminal completion spec builders and the provider interface of command specs.
package org.jetbrains.plugins.terminal.block.completion.spec

import com.intellij.terminal.completion.spec.ShellCommandSpec
import com.intellij.terminal.completion.spec.ShellCompletionSuggestion
import com.intellij.terminal.completion.spec.ShellRuntimeContext
import com.intellij.terminal.completion.spec.ShellRuntimeDataGenerator
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellCommandContext
import java.io.File

interface ShellCommandSpecsProvider {
  fun getCommandSpecs(): List<ShellCommandSpec>
}

fun ShellCommandSpec(name: String, content: ShellCommandContext.() -> Unit): ShellCommandSpec =
  ShellCommandSpec(listOf(name)).apply(content)

fun ShellCompletionSuggestion(name: String, description: String? = null): ShellCompletionSuggestion =
  object : ShellCompletionSuggestion {
    override val name = name
    override val description = description
    override fun toString() = name
  }

object ShellDataGenerators {
  /** The entries of the folder the typed prefix names, relative to the current directory; folders end with a slash. */
  fun fileSuggestionsGenerator(onlyDirectories: Boolean): ShellRuntimeDataGenerator<List<ShellCompletionSuggestion>> =
    object : ShellRuntimeDataGenerator<List<ShellCompletionSuggestion>> {
      override suspend fun generate(context: ShellRuntimeContext): List<ShellCompletionSuggestion> {
        val folder = File(context.currentDirectory).resolve(context.typedPrefix.substringBeforeLast('/', ""))
        return (folder.listFiles() ?: emptyArray()).filter { !onlyDirectories || it.isDirectory }
          .map { ShellCompletionSuggestion(if (it.isDirectory) it.name + "/" else it.name) }
      }
    }
}

/*
 * Supplies block-terminal completion specs for PHP command-line tools. Several subcommand and
 * argument lists are computed at completion time by running a shell command and parsing its JSON
 * output with Gson. getCommandSpecs builds the top-level specs and hands this provider to builder
 * objects, which call back into its helpers. Both JSON readers cut off any text printed before the
 * JSON. On a parse failure they log it and offer nothing, and they skip entries of the wrong
 * shape.
 */
package com.jetbrains.php.terminal

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.intellij.openapi.diagnostic.Logger
import com.intellij.terminal.completion.spec.ShellCommandSpec
import com.intellij.terminal.completion.spec.ShellCompletionSuggestion
import com.jetbrains.php.PhpBundle
import org.jetbrains.plugins.terminal.block.completion.spec.ShellCommandSpec
import org.jetbrains.plugins.terminal.block.completion.spec.ShellCommandSpecsProvider
import org.jetbrains.plugins.terminal.block.completion.spec.ShellCompletionSuggestion
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellArgumentContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildCommandsContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellCommandContext

/**
 * Block-terminal completion for PHP tools: php and the consoles it runs, Composer, Sail, PHPStan,
 * Psalm and WP-CLI. Subcommands of Symfony-style consoles come from their JSON command list.
 */
class PhpShellCommandSpecsProvider : ShellCommandSpecsProvider {
  override fun getCommandSpecs(): List<ShellCommandSpec> = listOf(
    ShellCommandSpec("php") {
      description(PhpBundle.message("php.terminal.php.command.description"))
      argument(FilePathArgumentSpec)
      subcommands(PhpCommandSubcommandsBuilder(this@PhpShellCommandSpecsProvider))
    },
    ShellCommandSpec("composer", BuildCommandWithSubcommandsSpecLambda(PhpBundle.message("php.terminal.composer.command.description"), this, "composer")),
    ShellCommandSpec("sail") {
      description(PhpBundle.message("php.terminal.sail.command.description"))
      subcommands(ArtisanAndComposerSubcommandBuilder(this@PhpShellCommandSpecsProvider))
    },
    ShellCommandSpec("phpstan") { subcommands(AnalyzeSubcommandBuilder()) },
    ShellCommandSpec("psalm") { dynamicOptions { OptionsLoader("psalm", "--help")(this, it) } },
    ShellCommandSpec("wp") { option("--info", content = PressInfoOptionAction) },
  )

  /** Adds [command] as a subcommand of [parentCommand], with the subcommands "parent command" lists. */
  fun addCommand(subcommands: ShellChildCommandsContext, parentCommand: String, command: String, description: String) {
    subcommands.subcommand(command, content = AddCommandSubcommand(description, this, parentCommand, command))
  }

  /** Adds the subcommands a Symfony-style console lists with `list --format=json`. */
  fun addSubcommands(spec: ShellCommandContext, command: String) {
    spec.subcommands { runtime ->
      val output = runtime.runShellCommand("$command list --format=json").output
      val commands = try {
        // Text before the first brace is dropped and the brace is restored, so leading warnings do
        // not break parsing. With no brace in the output the text becomes "{}", which has no
        // commands and returns with no subcommands; a non-array "commands" returns the same way.
        JsonParser.parseString("{${output.substringAfter("{", "}")}").asJsonObject.get("commands") as? JsonArray ?: return@subcommands
      }
      catch (e: RuntimeException) {
        // Gson parse errors are RuntimeExceptions; catching them keeps bad output from failing
        // completion.
        Logger.getInstance(PhpShellCommandSpecsProvider::class.java).warn(e)
        return@subcommands
      }
      for (subCommand in commands) {
        // Entries that are not objects or that lack a name are skipped; a missing description
        // becomes an empty string.
        val name = (subCommand as? JsonObject)?.get("name")?.asString ?: continue
        val description = subCommand.get("description")?.asString ?: ""
        subcommand(name, content = SubcommandSetup(description, subCommand, this@PhpShellCommandSpecsProvider, command, name))
      }
    }
  }

  /** `composer require` offers the packages the registry finds for the typed prefix. */
  fun suggestComposerPackagesToInstall(argument: ShellArgumentContext, name: String) {
    if (name != "require") return
    argument.suggestions { runtime ->
      val prefix = runtime.typedPrefix
      // The prefix is put into the shell command line, so only prefixes of letters, digits, '_',
      // '.', '/' and '-' pass. An empty prefix fails the match, and no search runs.
      if (!prefix.matches(Regex("[\\w./-]+"))) return@suggestions emptyList()
      val output = runtime.runShellCommand("composer search --format=json $prefix").output
      val packages = try {
        // The same trimming with brackets: output with no "[" becomes "[]" and so gives no
        // suggestions.
        JsonParser.parseString("[${output.substringAfter("[", "]")}") as? JsonArray ?: return@suggestions emptyList()
      }
      catch (e: RuntimeException) {
        Logger.getInstance(PhpShellCommandSpecsProvider::class.java).warn(e)
        return@suggestions emptyList()
      }
      // Non-object entries are dropped; entries without a name sort as the empty string.
      packages.filterIsInstance<JsonObject>()
        .sortedWith(compareBy(PackageNameVersionComparator(prefix)) { it.get("name")?.asString ?: "" })
        .map { suggestComposerPackage(it) }
    }
  }

  /** `composer remove` offers the installed packages. */
  fun suggestComposerPackagesToUninstall(argument: ShellArgumentContext, name: String) {
    if (name == "remove") argument.suggestions(ComposerUninstallSuggester(argument, this))
  }

  /** The queue workers of artisan offer the connections of config/queue.php. */
  fun suggestLaravelQueue(argument: ShellArgumentContext, name: String) {
    // The inner call takes a runtime and a project, so it resolves to another function, not to
    // this method.
    if (name == "queue:work" || name == "queue:listen") argument.suggestions { suggestLaravelQueue(it, it.project) }
  }

  /** The `--model` option of artisan offers the project's Eloquent models. */
  fun suggestModels(argument: ShellArgumentContext, command: String) {
    if (command.endsWith("artisan")) argument.suggestions { suggestModels(it, it.project) }
  }

  /**
   * Only a primitive description is used; a null, object or array description gives a suggestion
   * without a description.
   */
  fun suggestComposerPackage(json: JsonObject): ShellCompletionSuggestion =
    ShellCompletionSuggestion(json.get("name").asString, json.get("description")?.takeIf { it.isJsonPrimitive }?.asString)
}

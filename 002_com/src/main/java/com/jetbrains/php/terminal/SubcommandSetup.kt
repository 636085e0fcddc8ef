/*
 * Builds one subcommand spec from its JSON description. It reads each option under
 * definition.options and then each argument under definition.arguments, passing them to
 * ModelOptionSetup and ArgumentSetup.
 */
package com.jetbrains.php.terminal

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellCommandContext

class SubcommandSetup(
  private val description: String,
  private val subCommand: JsonElement,
  private val provider: PhpShellCommandSpecsProvider,
  private val command: String,
  private val name: String
): (ShellCommandContext) -> Unit {
  override fun invoke(subcommand: ShellCommandContext) {
    subcommand.description(description)
    val definition = (subCommand as JsonObject)["definition"]
    var element = definition.asJsonObject["options"]
    // A JSON array here ends setup early, so the arguments are not read either; options are walked
    // only in object form.
    if (element is JsonArray) return
    val options = element.asJsonObject
    for (option in options.asMap().values) {
      val optionName = option.asJsonObject["name"].asString ?: continue
      val optionDescription = option.asJsonObject["description"].asString ?: continue
      val shortcut = option.asJsonObject["shortcut"].asString
      // A shortcut such as -v|vv gives -v and vv, and the long name stays first among the option's
      // names.
      val prefixValues = shortcut?.split("|")?.filter { it.isNotEmpty() } ?: listOf()
      val isValueRequired = option.asJsonObject["is_value_required"].asBoolean
      subcommand.option(*(listOf(optionName) + prefixValues).toTypedArray(),
        content = ModelOptionSetup(optionDescription, isValueRequired, optionName, provider, command))
    }
    element = definition.asJsonObject["arguments"]
    // The same rule holds for arguments: an array means none are added.
    if (element is JsonArray) return
    val arguments = element.asJsonObject
    for (argument in arguments.asMap().values) {
      val argumentName = argument.asJsonObject["name"].asString ?: continue
      val isRequired = argument.asJsonObject["is_required"].asBoolean
      // The raw command and name go to ArgumentSetup, which uses them to choose tool-specific
      // suggestions.
      subcommand.argument(ArgumentSetup(argumentName, isRequired, command, provider, name))
    }
  }
}

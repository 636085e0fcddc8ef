/*
 * Produces completion suggestions for uninstalling Composer packages. It runs `composer show -i
 * --format=json` in the user's shell, reads the "installed" array and turns each element into a
 * suggestion through the provider. Any failure is logged and gives no suggestions.
 */
package com.jetbrains.php.terminal

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.intellij.openapi.diagnostic.Logger
import com.intellij.terminal.completion.spec.ShellCompletionSuggestion
import com.intellij.terminal.completion.spec.ShellRuntimeContext
import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellArgumentContext

internal class ComposerUninstallSuggester(
  private val argumentContext: ShellArgumentContext,
  private val provider: PhpShellCommandSpecsProvider,
) : suspend (ShellRuntimeContext) -> List<ShellCompletionSuggestion> {
  override suspend operator fun invoke(runtime: ShellRuntimeContext): List<ShellCompletionSuggestion> {
    val composerShowOutput = runtime.runShellCommand("composer show -i --format=json").output
    try {
      // Drop anything printed before the first opening brace of the JSON output
      val jsonElement = JsonParser.parseString("{${composerShowOutput.substringAfter("{", "}")}").asJsonObject.get("installed")
      // If the output has no "{", the fallback "}" makes the parsed text "{}", so "installed" is
      // null and an empty list is returned.
      if (jsonElement !is JsonArray) {
        return emptyList()
      }
      // A non-object element fails the cast and is handled by the catch below.
      return jsonElement.map { provider.suggestComposerPackage(it as JsonObject) }
    }
    catch (e: Exception) {
      // Logs at error level under the argument context's class, then falls through to the empty
      // result.
      Logger.getInstance(argumentContext::class.java).error(e)
    }
    return emptyList()
  }
}

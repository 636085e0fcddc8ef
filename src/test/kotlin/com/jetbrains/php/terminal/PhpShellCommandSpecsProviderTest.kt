/*
 * Tests the terminal completion specs for PHP tools against a fake shell that maps each command
 * string to canned output. Any command it has no entry for gives empty output, and every command
 * gives exit code 0. Composer and artisan subcommands are parsed from JSON command lists, even
 * when a text line comes before the JSON. Package suggestions come from further composer commands.
 * Psalm options are read from its help text, where lines before the "Basic configuration:" section
 * are ignored. Composer require searches for packages only when the typed prefix is plain.
 */
package com.jetbrains.php.terminal

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.terminal.completion.spec.ShellCommandResult
import com.intellij.terminal.completion.spec.ShellRuntimeContext
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PhpShellCommandSpecsProviderTest {
  /**
   * typedPrefix defaults to empty and holds the text being completed; the project is bare and the
   * current directory is ".".
   */
  private class Shell(private val outputs: Map<String, String>, override val typedPrefix: String = "") : ShellRuntimeContext {
    override val project: Project = ProjectImpl("test", null)
    override val currentDirectory: String = "."
    override suspend fun runShellCommand(command: String) = ShellCommandResult(outputs[command] ?: "", 0)
  }

  /**
   * A notice line comes before the JSON. The remove command gives arguments and options as
   * objects, while about gives empty arrays; both forms must parse.
   */
  private val composerList = """
    Deprecation notice printed before the JSON
    {"commands": [
      {"name": "remove", "description": "Removes a package", "definition": {
        "arguments": {"packages": {"name": "packages", "is_required": false}},
        "options": {
          "dev": {"name": "--dev", "shortcut": "", "description": "Removes from require-dev", "is_value_required": false},
          "verbose": {"name": "--verbose", "shortcut": "-v|-vv", "description": "Verbosity", "is_value_required": false}}}},
      {"name": "about", "description": "Shows a short information", "definition": {"arguments": [], "options": []}}
    ]}""".trimIndent()

  /**
   * Specs are keyed by their single name, so single() throws if a spec has no name or more than
   * one.
   */
  private val specs = PhpShellCommandSpecsProvider().getCommandSpecs().associateBy { it.names.single() }

  @Test
  fun `composer subcommands come from its JSON command list`() = runBlocking {
    val shell = Shell(mapOf("composer list --format=json" to composerList,
                            "composer show -i --format=json" to """{"installed": [{"name": "monolog/monolog", "description": "Logs"}]}"""))
    // The key order is the provider's order: php, composer, sail, phpstan, psalm and wp.
    assertEquals(listOf("php", "composer", "sail", "phpstan", "psalm", "wp"), specs.keys.toList())
    // Destructuring takes the first two subcommands, in JSON order.
    val (remove, about) = specs.getValue("composer").generateSubcommands(shell)
    assertEquals(listOf("remove") to "Removes a package", remove.names to remove.description)
    // A shortcut of "" gives no option name; "-v|-vv" gives two.
    assertEquals(listOf(listOf("--dev"), listOf("--verbose", "-v", "-vv")), remove.options.map { it.names })
    val packages = remove.arguments.single()
    // is_required false makes the argument optional.
    assertEquals("packages" to true, packages.displayName to packages.optional)
    // Suggestions for the packages argument come from the installed list of "composer show -i
    // --format=json".
    assertEquals(listOf("monolog/monolog" to "Logs"), packages.generateSuggestions(shell).map { it.name to it.description })
    assertEquals(listOf("about") to emptyList<Any>(), about.names to about.options)
  }

  @Test
  fun `php offers artisan with its commands and models for --model`() = runBlocking {
    val artisanList = """{"commands": [{"name": "make:controller", "description": "Create a controller", "definition": {"arguments": [],
      "options": {"model": {"name": "--model", "shortcut": "-m", "description": "Model", "is_value_required": true}}}}]}"""
    val shell = Shell(mapOf("php artisan list --format=json" to artisanList))
    val php = specs.getValue("php")
    // php always offers artisan and bin/console, each with a fixed description.
    assertEquals(listOf(listOf("artisan") to "Laravel's command-line interface", listOf("bin/console") to "Symfony's console"),
                 php.generateSubcommands(shell).map { it.names to it.description })
    // Artisan's own subcommands are read from "php artisan list --format=json".
    val makeController = php.generateSubcommands(shell).first().generateSubcommands(shell).single()
    val model = makeController.options.single()
    // is_value_required true makes the option insert "--model=", and the shortcut "-m" follows the
    // long name.
    assertEquals(listOf("--model", "-m") to "--model=", model.names to model.insertValue)
    // The fake shell has no entry for any model query, so the --model argument suggests nothing.
    assertEquals(emptyList<Any>(), model.arguments.single().generateSuggestions(shell))
  }

  @Test
  fun `psalm options are read from its help text`() = runBlocking {
    val help = """
      Usage: psalm [options]
      -x, --ignored  Before the section
      Basic configuration:
          -c, --config <file>   Path to a psalm.xml configuration file
          --threads <count>     Number of threads
          -h|--help             Shows this help
      """.trimIndent()
    val options = specs.getValue("psalm").generateOptions(Shell(mapOf("psalm --help" to help)))
    assertEquals(listOf(listOf("--config", "-c"), listOf("--threads"), listOf("--help", "-h")), options.map { it.names })
    assertEquals(listOf("file"), options.first().arguments.map { it.displayName })
    // The description is the text after the option column.
    assertEquals("Number of threads", options[1].description)
  }

  @Test
  fun `require searches packages only for a plain prefix`() = runBlocking {
    // Starts from a new argument spec, which suggestComposerPackagesToInstall fills for the
    // require subcommand.
    val require = com.intellij.terminal.completion.spec.ShellArgumentSpec()
    PhpShellCommandSpecsProvider().suggestComposerPackagesToInstall(require, "require")
    val found = """[{"name": "psr/log", "description": "Common interface"}]"""
    // For the prefix "psr/", the search command is "composer search --format=json" followed by the
    // prefix, and its JSON names give the suggestions.
    assertEquals(listOf("psr/log"), require.generateSuggestions(Shell(mapOf("composer search --format=json psr/" to found), "psr/")).map { it.name })
    // A prefix holding a semicolon and spaces gives no suggestions.
    assertEquals(emptyList<Any>(), require.generateSuggestions(Shell(mapOf(), "psr; rm -rf /")))
  }
}

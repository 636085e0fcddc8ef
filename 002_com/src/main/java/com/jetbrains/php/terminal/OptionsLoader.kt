/*
 * Gets options at completion time by running the command with its help argument, then scanning the
 * output with a regex and passing each match to MatchOptionHandler.
 */
package com.jetbrains.php.terminal

import org.jetbrains.plugins.terminal.block.completion.spec.dsl.ShellChildOptionsContext
import com.intellij.terminal.completion.spec.ShellRuntimeContext

/**
 * Retrieves options dynamically by running the help command and parsing its output.
 */
class OptionsLoader(private val command: String, private val helpCommand: String) {
  suspend operator fun invoke(dynamicOptions: ShellChildOptionsContext, runTimeContext: ShellRuntimeContext) {
    val commandResult = runTimeContext.runShellCommand("$command $helpCommand")
    // If the marker is missing, substringAfter returns the whole output, so all of it is scanned.
    val options = commandResult.output.substringAfter("Basic configuration:")
    val handler = MatchOptionHandler(dynamicOptions)
    val regex = "\\s*(?:(?<short>-[\\w|]+),?\\s*)?(?:(?:\\[?[ =]?(?<long>--[^\\s=\\[]+))?)?\\s*\\[?=?(?:<(?<args>\\S*)?>)?]?\\s*(?<text>.*)".toRegex()
    regex.findAll(options).forEach(handler)
  }
}

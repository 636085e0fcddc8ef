// Stand-in for the host's DumpSharedIndexCommand: a command-line starter that writes a shared index chunk.
package com.intellij.indexing.shared.generator

import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.platform.util.ArgsParser
import kotlinx.coroutines.runBlocking

interface DumpSharedIndexCommand<T : Any> : ApplicationStarter {
  val commandName: String
  val commandDescription: String
  fun parseArgs(parser: ArgsParser): T
  suspend fun executeCommand(args: T, indicator: ProgressIndicator)

  /** Run by its command name: parses the arguments after the name and executes the command. */
  override fun main(args: List<String>) {
    val parsed = parseArgs(ArgsParser(args.drop(1)))
    runBlocking { executeCommand(parsed, object : ProgressIndicator {}) }
  }
}

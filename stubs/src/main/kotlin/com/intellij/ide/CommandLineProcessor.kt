// Stand-in for the host's CommandLineProcessor: the host here has no project to open for a command line.
package com.intellij.ide

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class CommandLineProcessorResult(val future: Deferred<CliResult>)

object CommandLineProcessor {
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult =
    CommandLineProcessorResult(CompletableDeferred(if (args.isEmpty()) CliResult.OK else CliResult(1, "Nothing opens $args")))
}

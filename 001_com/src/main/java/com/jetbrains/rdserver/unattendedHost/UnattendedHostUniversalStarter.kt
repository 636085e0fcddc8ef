/*
 * Wraps another application starter. It drops its own first argument and strips remote-dev
 * arguments, runs shared unattended-host setup, then hands premain and start to the starter named
 * by the next argument. When there is no such argument or no starter is found, IdeStarter is used.
 * Both premain and start recompute the cleaned list, and start runs UnattendedStarterUtil.start
 * with defaultPort before the subclass hook and the delegate.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.ServerPort
import com.jetbrains.rdserver.ports.ServerPorts
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal open class UnattendedHostUniversalStarter : ModernApplicationStarter() {

  open val defaultPort: ServerPort = ServerPorts.DEFAULT

  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    // The cleaned list still begins with the delegate's command name, so the delegate receives
    // that name as its own first argument.
    return args.getOrNull(0)?.let(::findStarter) ?: IdeStarter()
  }

  private fun getCleanedArguments(args: List<String>): List<String> {
    // drop(1) removes this starter's own command name before the remote-dev arguments are
    // stripped.
    return UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
  }

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val cleanedArguments = getCleanedArguments(args)
    getDelegateStarter(cleanedArguments).premain(cleanedArguments)
  }

  /**
   * Subclass hook, called after the shared setup and before the delegate is looked up; the default
   * does nothing.
   */
  open suspend fun beforeDelegatingInStart(args: List<String>) {
  }

  override suspend fun start(args: List<String>) {
    // This gets the uncleaned tail of the arguments, so the remote-dev arguments still reach the
    // setup.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)

    beforeDelegatingInStart(cleanedArguments)
    val delegateStarter = getDelegateStarter(cleanedArguments)
    // Modern starters run in the current coroutine; older ones need main run in a context chosen
    // from requiredModality.
    if (delegateStarter is ModernApplicationStarter) {
      delegateStarter.start(cleanedArguments)
    }
    else {
      // 2: any modality on EDT, 3: not on EDT, otherwise plain EDT
      val context: CoroutineContext = when (delegateStarter.requiredModality) {
        2 -> Dispatchers.EDT + ModalityState.any().asContextElement()
        3 -> EmptyCoroutineContext
        else -> Dispatchers.EDT
      }
      withContext(context) {
        delegateStarter.main(cleanedArguments)
      }
    }
  }

  override val isHeadless: Boolean = false

  override fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArguments = getCleanedArguments(args)
    // The call suspends until the command-line future completes, so the result reflects finished
    // processing.
    return CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory).future.await()
  }

}

package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.ide.bootstrap.ApplicationLoader
import com.jetbrains.rdserver.ports.PortConfig
import com.jetbrains.rdserver.ports.PortDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [com.intellij.openapi.application.ApplicationStarter] main class to run unattended host.
 *
 * After the remote development arguments are stripped, the first remaining argument, if present,
 * names the starter to delegate to; [IdeStarter] is used when there is none.
 *
 * If needed it can be overridden for product-specific needs
 */
@Suppress("unused")
open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
  /**
   * Returns the default port configuration to be used for the unattended host.
   */
  open val defaultPort: PortConfig = PortDefaults.DEFAULT

  override val isHeadless: Boolean = false

  private fun getCleanedArguments(args: List<String>): List<String> = UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

  private fun getDelegateStarter(args: List<String>): ApplicationStarter = args.getOrNull(0)?.let { subcommand ->
    ApplicationLoader.findStarter(subcommand)
  } ?: IdeStarter()

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val cleanedArguments = getCleanedArguments(args)
    getDelegateStarter(cleanedArguments).premain(cleanedArguments)
  }

  open suspend fun beforeDelegatingInStart(args: List<String>) {
  }

  override suspend fun start(args: List<String>) {
    UnattendedStarterUtil.start(defaultPort, args.drop(1))
    val list = getCleanedArguments(args)

    beforeDelegatingInStart(list)

    val delegateStarter = getDelegateStarter(list)

    when (delegateStarter) {
      is ModernApplicationStarter -> {
        delegateStarter.start(list)
      }
      else -> withContext(when (delegateStarter.requiredModality) {
        // runs outside the EDT
        3 -> EmptyCoroutineContext
        // runs on the EDT in any modality
        2 -> Dispatchers.EDT + ModalityState.any().asContextElement()
        else -> Dispatchers.EDT
      }) {
        delegateStarter.main(list)
      }
    }
  }

  override val canProcessExternalCommandLine: Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArguments = getCleanedArguments(args)
    return CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory).future.await()
  }
}

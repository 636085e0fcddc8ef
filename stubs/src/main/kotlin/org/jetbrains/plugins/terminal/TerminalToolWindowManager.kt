// Stand-in for the terminal plug-in's TerminalToolWindowManager: a project's terminal widgets and setup handlers.
package org.jetbrains.plugins.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.terminal.ui.TerminalWidget
import java.util.function.Consumer

class TerminalToolWindowManager {
  val terminalWidgets: MutableSet<TerminalWidget> = LinkedHashSet()
  private val setupHandlers = ArrayList<Consumer<TerminalWidget>>()

  /**
   * Ignores parentDisposable, so the handler stays; the plug-in removes it on dispose.
   */
  fun addNewTerminalSetupHandler(listener: Consumer<TerminalWidget>, parentDisposable: Disposable) {
    setupHandlers += listener
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, TerminalToolWindowManager>()

    @JvmStatic
    fun getInstance(project: Project): TerminalToolWindowManager = synchronized(managers) { managers.getOrPut(project) { TerminalToolWindowManager() } }
  }
}

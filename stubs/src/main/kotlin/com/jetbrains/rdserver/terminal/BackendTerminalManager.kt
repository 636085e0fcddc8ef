// Stand-in for the host's shared-terminal pieces: the remote tty connector and the manager of shared terminals.
package com.jetbrains.rdserver.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.terminal.ui.TerminalWidget
import com.jediterm.terminal.TtyConnector
import com.jetbrains.rd.util.reactive.Property

class BackendTtyConnector(private val name: String) : TtyConnector {
  val shared: Property<Boolean> = Property(false)

  override fun getName(): String = name
}

class BackendTerminalManager {
  fun updateTerminalSharingPresentation(widget: TerminalWidget) {
  }

  fun updateTerminalSharingState(widget: TerminalWidget, isShared: Boolean) {
    (widget.ttyConnector as? BackendTtyConnector)?.shared?.set(isShared)
  }

  companion object {
    private val managers = java.util.WeakHashMap<Project, BackendTerminalManager>()

    fun getInstance(project: Project): BackendTerminalManager = synchronized(managers) { managers.getOrPut(project) { BackendTerminalManager() } }

    fun addShareTerminalLabel(widget: TerminalWidget, parentDisposable: Disposable) {
    }
  }
}

/*
 * Keeps the sharing presentation of backend terminal tabs in step with guests and followers in a
 * project. A guest change first cancels any pending un-share task. Then, on the EDT, it either
 * refreshes every backend terminal's sharing presentation, or refreshes it and schedules a delayed
 * switch of all backend terminals to unshared. A follower change creates or disposes one parent
 * Disposable that owns the share labels added to unshared terminals. New terminals get the same
 * treatment while guests are present.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.util.application
import com.intellij.util.concurrency.EdtExecutorService
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import org.jetbrains.plugins.terminal.TerminalToolWindowManager
import java.util.concurrent.TimeUnit
import java.util.function.Consumer

/**
 * This service is in charge of adding labels (such as 'shared') in tabs for shared terminals.
 */
@Service(Service.Level.PROJECT)
class BackendTerminalUIModifier(private val project: Project) : LifetimedService() {
  /**
   * Each next() ends the previous lifetime, so only the latest scheduled un-share task stays
   * alive, and terminateCurrent() cancels it.
   */
  private val stopSharingTaskLifetime = SequentialLifetimes(serviceLifetime)
  /**
   * Non-null exactly while followers exist; share labels are registered under it, so they are tied
   * to its disposal.
   */
  private var parentDisposable: Disposable? = null

  init {
    UserManager.getInstance(project).hasGuests.advise(serviceLifetime) {
      // Runs on both joining and leaving, so a guest who returns within the delay keeps terminals
      // shared.
      stopSharingTaskLifetime.terminateCurrent()

      application.invokeLater {
        if (project.isDisposed) return@invokeLater

        if (it) {
          // offer all terminals to be public
          updateTerminalTabTitles()
        }
        else {
          // when remote users are disconnected, offer all terminals to be private
          stopTerminalShareSuggesting()
        }
      }
    }

    UserManager.getInstance(project).followers.advise(serviceLifetime) {
      // The disposable's presence stands for the previous state, so only empty-to-non-empty and
      // non-empty-to-empty transitions act, and a change among existing followers does nothing.
      val followersExist = parentDisposable != null
      val newFollowersExist = !UserManager.getInstance(project).followers.isEmpty()

      when {
        !followersExist && newFollowersExist -> {
          // start to following
          parentDisposable = Disposer.newDisposable()

          TerminalToolWindowManager.getInstance(project).terminalWidgets.forEach { widget ->
            widget.ttyConnectorAccessor.executeWithTtyConnector { connector ->
              if (connector !is BackendTtyConnector) {
                return@executeWithTtyConnector
              }
              // Terminals that are already shared get no share label.
              if (connector.shared.value) {
                return@executeWithTtyConnector
              }
              // Read again inside the callback so no label is attached once following has stopped
              // and the field is null.
              val pd = parentDisposable ?: return@executeWithTtyConnector
              BackendTerminalManager.addShareTerminalLabel(widget, pd)
            }
          }
        }
        followersExist && !newFollowersExist -> {
          // stop to following
          parentDisposable?.let { Disposer.dispose(it) }
          parentDisposable = null
        }
      }
    }

    // Passing this service as parent ties the handler's registration to the service's disposal.
    TerminalToolWindowManager.getInstance(project).addNewTerminalSetupHandler(Consumer { widget ->
      if (!UserManager.getInstance(project).hasGuests.value) return@Consumer

      val pd = parentDisposable
      if (pd != null) {
        BackendTerminalManager.addShareTerminalLabel(widget, pd)
      }

      widget.ttyConnectorAccessor.executeWithTtyConnector {
        BackendTerminalManager.getInstance(project).updateTerminalSharingPresentation(widget)
      }
    }, this)
  }


  private fun updateTerminalTabTitles() {
    ThreadingAssertions.assertEventDispatchThread()
    val terminalWidgets = TerminalToolWindowManager.getInstance(project).terminalWidgets
    for (terminalWidget in terminalWidgets) {
      terminalWidget.ttyConnectorAccessor.executeWithTtyConnector {
        if (it !is BackendTtyConnector) return@executeWithTtyConnector
        BackendTerminalManager.getInstance(project).updateTerminalSharingPresentation(terminalWidget)
      }
    }
  }

  private fun stopTerminalShareSuggesting() {
    ThreadingAssertions.assertEventDispatchThread()
    val terminalWidgets = TerminalToolWindowManager.getInstance(project).terminalWidgets
    for (terminalWidget in terminalWidgets) {
      // Reads the connector directly, so a widget without a BackendTtyConnector at this moment,
      // including a null one, is skipped.
      if (terminalWidget.ttyConnector is BackendTtyConnector) {
        BackendTerminalManager.getInstance(project).updateTerminalSharingPresentation(terminalWidget)
      }
    }

    scheduleMakingAllTerminalsPrivate()
  }

  // The task is scheduled to make opened terminals private with some delay
  private fun scheduleMakingAllTerminalsPrivate() {
    // In unattended mode, terminals are never made private automatically after guests leave.
    if (UnattendedHostManager.getInstance().isUnattendedMode) return

    val lifetime = stopSharingTaskLifetime.next().lifetime

    // Example: guests leave at 0s, so the task is due at 30s; if a guest joins at 10s, the
    // lifetime ends and the task returns without changes.
    EdtExecutorService.getScheduledExecutorInstance().schedule({
      if (lifetime.isNotAlive) return@schedule
      if (project.isDisposed) return@schedule

      val terminalWidgets = TerminalToolWindowManager.getInstance(project).terminalWidgets
      for (terminalWidget in terminalWidgets) {
        if (terminalWidget.ttyConnector is BackendTtyConnector) {
          BackendTerminalManager.getInstance(project).updateTerminalSharingState(terminalWidget, isShared = false)
        }
      }
    }, 30, TimeUnit.SECONDS)
  }
}

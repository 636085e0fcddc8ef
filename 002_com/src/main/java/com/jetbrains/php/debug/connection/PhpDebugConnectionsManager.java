/*
 * Queues incoming debug connections in arrival order under a lock, hands them out one at a time
 * with the oldest first, and detaches every still-queued connection on disposal. A separate flag
 * records whether any connection ever arrived. The checkTouched overloads read it to warn the user
 * that no debug connection was established.
 */
package com.jetbrains.php.debug.connection;

import com.intellij.notification.NotificationType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.PhpCommandLineCommand;
import com.jetbrains.php.debug.PhpDebugExtension;
import com.jetbrains.php.debug.PhpDebugUtil;

import java.util.Deque;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDebugConnectionsManager<C extends PhpDebugConnection> implements PhpDebugConnectionHandler<C>, Disposable {
  private final Object myLock = new Object();
  private Deque<C> myDebugConnections = new LinkedList<C>();
  private boolean isTouched = false;

  public void handle(@NotNull C connection) {
    // Set outside the lock and never reset: it stays true even after the queue is polled empty or
    // detached.
    isTouched = true;
    synchronized (myLock) {
      myDebugConnections.addLast(connection);
    }
  }

  public void dispose() {
    detachConnections();
  }

  public void detachConnections() {
    synchronized (myLock) {
      // Every queued connection starts detaching before the queue is cleared, so none is dropped
      // while still attached.
      for (C debugConnection : myDebugConnections) {
        debugConnection.startDetach();
      }
      myDebugConnections.clear();
    }
  }

  @Nullable
  public C getCurrentConnection() {
    synchronized (myLock) {
      // pollFirst removes the connection as it returns it. With two queued connections, successive
      // calls return the first, then the second, then null.
      return myDebugConnections.pollFirst();
    }
  }

  public boolean isTouched() {
    return isTouched;
  }

  public void checkTouched(@NotNull final Project project, @NotNull final String debuggerId) {
    if (!isTouched()) {
      // The error notification is built and shown on the UI thread, whether or not the caller is
      // already on it.
      UIUtil.invokeLaterIfNeeded(new Runnable() {
        @Override
        public void run() {
          final String debuggerName = PhpDebugUtil.getDebuggerNameById(debuggerId);
          final String errorMessage = PhpBundle.message("debug.validation.connection.was.not.established", debuggerName);
          PhpDebugUtil.NOTIFICATION_GROUP.createNotification(errorMessage, NotificationType.ERROR).notify(project);
        }
      });
    }
  }

  public void checkTouched(@NotNull final Project project, @NotNull PhpCommandLineCommand commandLine, @NotNull PhpDebugExtension extension) {
    if (!isTouched()) {
      PhpDebugUtil.showFailsToConnectMessage(project, commandLine, extension);
    }
  }
}

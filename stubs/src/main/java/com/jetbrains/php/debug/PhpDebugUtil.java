// Stand-in for the host's PhpDebugUtil: debugger names and failure notices.
package com.jetbrains.php.debug;

import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.config.PhpCommandLineCommand;
import org.jetbrains.annotations.NotNull;

public final class PhpDebugUtil {
  public static final NotificationGroup NOTIFICATION_GROUP = new NotificationGroup("PHP Debug");

  public static @NotNull String getDebuggerNameById(@NotNull String debuggerId) {
    return debuggerId;
  }

  public static void showFailsToConnectMessage(@NotNull Project project, @NotNull PhpCommandLineCommand commandLine, @NotNull PhpDebugExtension extension) {
    NOTIFICATION_GROUP.createNotification(extension.getName() + ": no connection from " + commandLine.createGeneralCommandLine().getCommandLineString(), NotificationType.ERROR).notify(project);
  }

  public static boolean isXDebug(@org.jetbrains.annotations.Nullable String debuggerId) {
    return "Xdebug".equals(debuggerId);
  }

  public static boolean isZendDebugger(@org.jetbrains.annotations.Nullable String debuggerId) {
    return "Zend Debugger".equals(debuggerId);
  }

  /** The debugger extension of the id; no debugger extension is loaded in the stand-in, so none. */
  public static @org.jetbrains.annotations.Nullable PhpDebugExtension getDebugExtensionByDebuggerId(@NotNull String debuggerId) {
    return null;
  }
}

// Stand-in for the host's PackageComposerConfigClient: settings updated once a Composer package is installed.
package com.jetbrains.php.composer.configData;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Consumer;

public abstract class PackageComposerConfigClient {
  private final String myPackageName;
  private final String myPresentableName;

  protected PackageComposerConfigClient(@NotNull String packageName, @NotNull String presentableName) {
    myPackageName = packageName;
    myPresentableName = presentableName;
  }

  public @NotNull String getPackageName() {
    return myPackageName;
  }

  public abstract void updateSettings(@NotNull Project project, @Nullable PhpInterpreter interpreter, @Nullable VirtualFile psrLoader);

  /** Tells of the updated settings, with an action opening them. */
  protected void notify(@NotNull Project project, @NotNull String message, @NotNull Consumer<? super Project> settings) {
    Notification notification = new Notification("Composer", myPresentableName, message, NotificationType.INFORMATION);
    notification.addAction(NotificationAction.createSimpleExpiring("Settings", () -> settings.accept(project)));
    notification.notify(project);
  }
}

// Stand-in for the host's PhpUiUtil.
package com.jetbrains.php.ui;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

public final class PhpUiUtil {
  public static boolean editConfigurable(@NotNull com.intellij.openapi.project.Project project, @NotNull com.intellij.openapi.options.Configurable configurable) {
    return com.intellij.openapi.options.ShowSettingsUtil.getInstance().editConfigurable(project, configurable);
  }

  public static boolean show(@NotNull DialogWrapper dialog) {
    dialog.show();
    return dialog.isOK();
  }

  /** No balloons here: the message goes to the log. */
  public static void showBalloon(@NotNull String message, @NotNull com.intellij.openapi.ui.MessageType type, @NotNull javax.swing.JComponent component) {
    com.intellij.openapi.diagnostic.Logger.getInstance(PhpUiUtil.class).warn(message);
  }
}

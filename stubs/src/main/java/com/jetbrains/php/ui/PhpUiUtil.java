// Stand-in for the host's PhpUiUtil.
package com.jetbrains.php.ui;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

public final class PhpUiUtil {
  public static boolean show(@NotNull DialogWrapper dialog) {
    dialog.show();
    return dialog.isOK();
  }
}

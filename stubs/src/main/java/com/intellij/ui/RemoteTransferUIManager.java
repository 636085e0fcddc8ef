// Stand-in for the host's RemoteTransferUIManager: the marks that say how a component is shown to a client; none is set here.
package com.intellij.ui;

import java.awt.Component;

public final class RemoteTransferUIManager {
  public static boolean isWellBeControlizable(Component component) {
    return false;
  }

  public static boolean isBeControlizationForbiddenInLux(Object componentOrEditor) {
    return false;
  }
}

// Stand-in for the host's AdvancedSettings: no advanced setting is registered or set here, so a flag reads as off.
package com.intellij.openapi.options.advanced;

import org.jetbrains.annotations.NotNull;

public final class AdvancedSettings {
  public static boolean getBoolean(@NotNull String id) {
    return false;
  }
}

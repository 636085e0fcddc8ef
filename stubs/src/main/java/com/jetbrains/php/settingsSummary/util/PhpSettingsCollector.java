// Stand-in for the host's PhpSettingsCollector: entries of the settings summary, one "name: value" a line.
package com.jetbrains.php.settingsSummary.util;

import org.jetbrains.annotations.NotNull;

public class PhpSettingsCollector {
  public static void appendEntry(@NotNull String name, String value, @NotNull StringBuilder out) {
    out.append(name).append(": ").append(value).append('\n');
  }
}

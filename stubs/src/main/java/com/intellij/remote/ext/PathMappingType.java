// Stand-in for the host's PathMappingType: how a group of path mappings is shown.
package com.intellij.remote.ext;

import javax.swing.Icon;
import java.util.function.Supplier;

public class PathMappingType {
  private final Supplier<String> myTooltip;

  /**
   * Icon dropped; the platform keeps it.
   */
  public PathMappingType(Icon icon, Supplier<String> tooltip) {
    myTooltip = tooltip;
  }

  public String getTooltip() {
    return myTooltip.get();
  }
}

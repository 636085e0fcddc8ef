// Stand-in for the host's QualityToolType: one kind of quality tool (its display name is all the stand-in keeps).
package com.jetbrains.php.tools.quality;

public abstract class QualityToolType {
  public abstract String getDisplayName();
}

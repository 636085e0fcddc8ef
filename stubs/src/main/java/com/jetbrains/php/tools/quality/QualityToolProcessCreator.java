// Stand-in for the host's QualityToolProcessCreator.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.util.Key;

public final class QualityToolProcessCreator {
  public static final Key<Boolean> NO_PTY = Key.create("php.quality.tool.no.pty");
}

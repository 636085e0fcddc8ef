// Stand-in for the host's XDebuggerUtil: makes source positions.
package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class XDebuggerUtil {
  private static final XDebuggerUtil ourInstance = new XDebuggerUtil();

  public static @NotNull XDebuggerUtil getInstance() {
    return ourInstance;
  }

  private record Position(@NotNull VirtualFile getFile, int getLine) implements XSourcePosition {
  }

  public @Nullable XSourcePosition createPosition(@Nullable VirtualFile file, int line) {
    return file == null || line < 0 ? null : new Position(file, line);
  }
}

// Stand-in for the host's NodeJsInterpreterRef: a reference by path or name; no interpreters are configured.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NodeJsInterpreterRef {
  private final String myReferenceName;

  private NodeJsInterpreterRef(@NotNull String referenceName) {
    myReferenceName = referenceName;
  }

  public static @NotNull NodeJsInterpreterRef create(@NotNull String referenceName) {
    return new NodeJsInterpreterRef(referenceName);
  }

  public @NotNull String getReferenceName() {
    return myReferenceName;
  }

  public @Nullable NodeJsInterpreter resolve(@NotNull Project project) {
    return null;
  }
}

// Stand-in for the host's NodeJsInterpreter.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.openapi.util.Ref;
import com.intellij.util.text.SemVer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Consumer;

public interface NodeJsInterpreter {
  @Nullable Ref<SemVer> getCachedVersion();

  void fetchVersion(@NotNull Consumer<? super SemVer> consumer);
}

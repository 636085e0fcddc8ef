// Stand-in for the host's NodeJsLocalInterpreter: an interpreter at a local path.
package com.intellij.javascript.nodejs.interpreter.local;

import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.openapi.util.Ref;
import com.intellij.util.text.SemVer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.function.Consumer;

public class NodeJsLocalInterpreter implements NodeJsInterpreter {
  private final String myInterpreterSystemDependentPath;

  public NodeJsLocalInterpreter(@NotNull String interpreterSystemDependentPath) {
    myInterpreterSystemDependentPath = interpreterSystemDependentPath;
  }

  public static @Nullable NodeJsLocalInterpreter tryCast(@Nullable NodeJsInterpreter interpreter) {
    return interpreter instanceof NodeJsLocalInterpreter local ? local : null;
  }

  public static @NotNull NodeJsLocalInterpreter castAndValidate(@Nullable NodeJsInterpreter interpreter) throws ExecutionException {
    if (interpreter == null) throw new ExecutionException("Node.js interpreter is not specified");
    NodeJsLocalInterpreter local = tryCast(interpreter);
    if (local == null) throw new ExecutionException("Local Node.js interpreter expected");
    if (!new File(local.myInterpreterSystemDependentPath).isFile()) {
      throw new ExecutionException("Node.js interpreter not found: " + local.myInterpreterSystemDependentPath);
    }
    return local;
  }

  public @NotNull String getValidNpmCliJsFilePath() throws ExecutionException {
    File npmCli = new File(new File(myInterpreterSystemDependentPath).getParentFile(), "node_modules/npm/bin/npm-cli.js");
    if (!npmCli.isFile()) throw new ExecutionException("npm not found: " + npmCli.getPath());
    return npmCli.getPath();
  }

  @Override
  public @Nullable Ref<SemVer> getCachedVersion() {
    return null;
  }

  @Override
  public void fetchVersion(@NotNull Consumer<? super SemVer> consumer) {
    // Passes null to the consumer at once and reads no version, while the host asks the
    // interpreter for its version; getCachedVersion above likewise always gives null.
    consumer.accept(null);
  }
}

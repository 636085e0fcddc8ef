// Stand-in for the host's TypeScriptConfig.
package com.intellij.lang.typescript.tsconfig;

import com.intellij.json.psi.JsonObject;
import com.intellij.lang.javascript.config.JSModuleTarget;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TypeScriptConfig {
  /** The top-level object of the config file's JSON. */
  @Nullable JsonObject getRootObject();

  @NotNull JSModuleTarget getModule();
}

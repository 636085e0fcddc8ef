// Stand-in for the host's PhpInterpretersManagerImpl: the configured PHP interpreters; none are configured.
package com.jetbrains.php.config.interpreters;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PhpInterpretersManagerImpl {
  private final List<Object> myInterpreters = new ArrayList<>();

  public static @NotNull PhpInterpretersManagerImpl getInstance(@NotNull Project project) {
    return new PhpInterpretersManagerImpl();
  }

  public @NotNull List<Object> getInterpreters() {
    return myInterpreters;
  }
}

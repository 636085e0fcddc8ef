// Stand-in for the host's PhpStubValidator: checks a runtime's reflection output against the host's PHP stubs, which are not here, so it finds none.
package com.jetbrains.php.internal.stubs;

import com.google.gson.JsonObject;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PhpStubValidator {
  public static @NotNull List<PhpStubProblem> verifyConstants(@NotNull Project project, @NotNull JsonObject runtime) {
    return List.of();
  }

  public static @NotNull List<PhpStubProblem> verifyFunctions(@NotNull Project project, @NotNull JsonObject runtime) {
    return List.of();
  }

  public static @NotNull List<PhpStubProblem> verifyClasses(@NotNull Project project, @NotNull JsonObject runtime) {
    return List.of();
  }
}

package com.jetbrains.twig.debug;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.debug.template.PhpTemplateDebugStateService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's Twig debug settings: the folder where Twig keeps its compiled templates.
 */
public class TwigDebugStateService extends PhpTemplateDebugStateService {
  /**
   * Returns null when the service is not registered in the running IDE.
   */
  @Nullable
  public static TwigDebugStateService getInstance(@NotNull Project project) {
    return project.getService(TwigDebugStateService.class);
  }
}

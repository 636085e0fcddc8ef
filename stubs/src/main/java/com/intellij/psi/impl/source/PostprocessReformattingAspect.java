// Stand-in for the host's PostprocessReformattingAspect: formatting postponed by PSI edits; the stand-in postpones none.
package com.intellij.psi.impl.source;

import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import org.jetbrains.annotations.NotNull;

public final class PostprocessReformattingAspect {
  private static final PostprocessReformattingAspect INSTANCE = new PostprocessReformattingAspect();

  public static @NotNull PostprocessReformattingAspect getInstance(@NotNull Project project) {
    return INSTANCE;
  }

  /**
   * Does nothing in this stub; IntelliJ's runs the postponed formatting.
   */
  public void doPostponedFormatting(@NotNull FileViewProvider viewProvider) {
  }
}

// Stand-in for the host's PredefinedCodeStyleUtil: applies predefined styles to the project's settings and remembers the last ones set.
package com.intellij.application.options;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.codeStyle.PredefinedCodeStyle;
import org.jetbrains.annotations.NotNull;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PredefinedCodeStyleUtil {
  private static final Key<Set<String>> SET_STYLES = Key.create("predefined.code.styles.set");

  public static boolean isCodeStyleSet(@NotNull Project project, @NotNull PredefinedCodeStyle codeStyle) {
    Set<String> styles = project.getUserData(SET_STYLES);
    return styles != null && styles.contains(codeStyle.getName());
  }

  public static void setCodeStylesToProject(@NotNull Project project, PredefinedCodeStyle @NotNull ... codeStyles) {
    Set<String> styles = project.getUserData(SET_STYLES);
    if (styles == null) project.putUserData(SET_STYLES, styles = ConcurrentHashMap.newKeySet());
    // The styles set now are the project's styles; those set before are overwritten.
    styles.clear();
    for (PredefinedCodeStyle codeStyle : codeStyles) {
      codeStyle.apply(CodeStyle.getSettings(project));
      styles.add(codeStyle.getName());
    }
  }
}

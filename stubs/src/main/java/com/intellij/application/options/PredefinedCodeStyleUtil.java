// Stand-in for the host's PredefinedCodeStyleUtil: applies predefined styles to the project's settings and remembers them.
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
    for (PredefinedCodeStyle codeStyle : codeStyles) {
      codeStyle.apply(CodeStyle.getSettings(project));
      styles.add(codeStyle.getName());
    }
  }
}

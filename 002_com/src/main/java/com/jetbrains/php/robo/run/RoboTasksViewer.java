package com.jetbrains.php.robo.run;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.components.JBList;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpModifier;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.NotNull;

/**
 * The "Robo tasks" tool window's view: the commands of a Robo task class, one a row.
 */
public final class RoboTasksViewer {
  private final JComponent myContent;

  public RoboTasksViewer(@NotNull Project project, @NotNull PhpClass roboClass, @NotNull ToolWindow toolWindow) {
    // The list is filled once, so later edits to the class do not show in this viewer.
    myContent = new JScrollPane(new JBList<>(getTaskNames(roboClass)));
  }

  public @NotNull JComponent getContent() {
    return myContent;
  }

  /**
   * Robo makes a command of each public, non-static method the class declares; names beginning with "_"
   * (magic methods among them) are not commands.
   */
  static @NotNull List<String> getTaskNames(@NotNull PhpClass roboClass) {
    List<String> names = new ArrayList<>();
    // Only methods declared in the class itself count; inherited ones, such as those of
    // \Robo\Tasks, are left out.
    for (Method method : roboClass.getOwnMethods()) {
      String name = method.getName();
      if (method.getAccess() == PhpModifier.Access.PUBLIC && !method.isStatic() && !name.startsWith("_")) {
        names.add(toCommandName(name));
      }
    }
    return names;
  }

  /** A camel-case method name splits into colon-separated words: "buildAssets" runs as "build:assets". */
  static @NotNull String toCommandName(@NotNull String methodName) {
    StringBuilder command = new StringBuilder();
    for (char c : methodName.toCharArray()) {
      // There is no colon before the first character, so "Build" gives "build"; every capital
      // starts a word, so "runPHPUnit" gives "run:p:h:p:unit".
      if (Character.isUpperCase(c) && !command.isEmpty()) command.append(':');
      command.append(Character.toLowerCase(c));
    }
    return command.toString();
  }
}

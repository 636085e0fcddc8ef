// Stand-in for the host's WolfTheProblemSolver: no file has problems.
package com.intellij.problems;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;

public class WolfTheProblemSolver {
  private static final WolfTheProblemSolver ourInstance = new WolfTheProblemSolver();

  public static WolfTheProblemSolver getInstance(Project project) {
    return ourInstance;
  }

  /**
   * Always false here, while IntelliJ checks the problem files it has recorded.
   */
  public boolean hasProblemFilesBeneath(Condition<? super VirtualFile> condition) {
    return false;
  }
}

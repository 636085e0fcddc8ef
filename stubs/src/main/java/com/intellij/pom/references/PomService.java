// Stand-in for the host's PomService.
package com.intellij.pom.references;

import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiElement;

public final class PomService {
  private PomService() {
  }

  /** The PSI element of a target that is one; other targets have none here. */
  public static PsiElement convertToPsi(PomTarget target) {
    return target instanceof PsiElement ? (PsiElement)target : null;
  }
}

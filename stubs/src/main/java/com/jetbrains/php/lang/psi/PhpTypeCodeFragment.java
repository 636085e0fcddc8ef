// Stand-in for the host's PhpTypeCodeFragment.
package com.jetbrains.php.lang.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public class PhpTypeCodeFragment extends PhpCodeFragmentBase {
  public PhpTypeCodeFragment(Project project, String name, CharSequence text, @Nullable PsiElement context, boolean isPhysical) {
    super(project, name, text, context, isPhysical);
  }
}

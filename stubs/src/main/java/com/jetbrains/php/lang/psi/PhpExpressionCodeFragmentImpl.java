// Stand-in for the host's PhpExpressionCodeFragmentImpl.
package com.jetbrains.php.lang.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public class PhpExpressionCodeFragmentImpl extends PhpCodeFragmentBase implements PhpExpressionCodeFragment {
  public PhpExpressionCodeFragmentImpl(Project project, String name, CharSequence text, @Nullable PsiElement context, boolean isPhysical) {
    super(project, name, text, context, isPhysical);
  }
}

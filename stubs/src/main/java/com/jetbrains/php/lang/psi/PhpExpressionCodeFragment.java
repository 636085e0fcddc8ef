// Stand-in for the host's PhpExpressionCodeFragment.
package com.jetbrains.php.lang.psi;

import com.intellij.psi.PsiFile;

public interface PhpExpressionCodeFragment extends PsiFile {
}

// Stand-in for the host's PsiRecursiveVisitor.
package com.intellij.psi;

public interface PsiRecursiveVisitor {
}

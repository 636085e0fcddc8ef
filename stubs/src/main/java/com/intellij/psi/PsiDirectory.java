// Stand-in for the host's PsiDirectory.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
}

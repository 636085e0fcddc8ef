// Stand-in for the host's ContributedReferenceHost.
package com.intellij.psi;

public interface ContributedReferenceHost extends PsiElement {
}

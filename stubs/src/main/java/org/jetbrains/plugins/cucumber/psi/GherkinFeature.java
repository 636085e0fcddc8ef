// Stand-in for the host's GherkinFeature.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

public interface GherkinFeature extends PsiElement {
}

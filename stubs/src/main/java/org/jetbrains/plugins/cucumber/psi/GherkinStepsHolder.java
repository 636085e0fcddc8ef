// Stand-in for the host's GherkinStepsHolder: a Gherkin scenario or background.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.PsiElement;

public interface GherkinStepsHolder extends PsiElement {
  String getScenarioName();
}

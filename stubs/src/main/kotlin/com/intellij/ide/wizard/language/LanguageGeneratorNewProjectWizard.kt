// Stand-in for the host's LanguageGeneratorNewProjectWizard: a language offered in the new-project wizard.
package com.intellij.ide.wizard.language

import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.ide.wizard.NewProjectWizardStep
import javax.swing.Icon

interface LanguageGeneratorNewProjectWizard {
  val name: String

  val icon: Icon

  /** Where the language stands in the wizard's list. */
  val ordinal: Int
    get() = Int.MAX_VALUE

  fun isEnabled(context: WizardContext): Boolean = true

  fun createStep(parent: NewProjectWizardStep): NewProjectWizardStep
}

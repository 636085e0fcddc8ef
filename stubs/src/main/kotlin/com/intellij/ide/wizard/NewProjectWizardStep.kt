// Stand-in for the host's new-project wizard steps.
package com.intellij.ide.wizard

import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Panel

interface NewProjectWizardStep {
  val context: WizardContext

  fun setupUI(builder: Panel) = Unit

  fun setupProject(project: Project) = Unit
}

interface NewProjectWizardBaseStep : NewProjectWizardStep {
  val name: String
  val path: String
}

abstract class AbstractNewProjectWizardStep(parentStep: NewProjectWizardStep) : NewProjectWizardStep {
  override val context: WizardContext = parentStep.context
}

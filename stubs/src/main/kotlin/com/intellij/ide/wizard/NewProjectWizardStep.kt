// Stand-in for the host's new-project wizard steps.
package com.intellij.ide.wizard

import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.openapi.observable.properties.PropertyGraph
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Panel

interface NewProjectWizardStep {
  val context: WizardContext

  /** The graph the step's properties belong to; a first step starts one. */
  val propertyGraph: PropertyGraph
    get() = PropertyGraph()

  fun setupUI(builder: Panel) = Unit

  fun setupProject(project: Project) = Unit
}

interface NewProjectWizardBaseStep : NewProjectWizardStep, NewProjectWizardBaseData

abstract class AbstractNewProjectWizardStep(internal val parentStep: NewProjectWizardStep) : NewProjectWizardStep {
  override val context: WizardContext = parentStep.context

  override val propertyGraph: PropertyGraph = parentStep.propertyGraph
}

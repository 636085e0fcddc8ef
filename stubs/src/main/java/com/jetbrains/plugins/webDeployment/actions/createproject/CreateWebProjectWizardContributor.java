// Stand-in for the host's CreateWebProjectWizardContributor: adds and decorates steps of the new-web-project wizard.
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public interface CreateWebProjectWizardContributor {
  Collection<? extends AbstractWizardStepEx> createStepsToAppend(CreateProjectModel model);

  @NotNull AbstractWizardStepEx decorateStep(AbstractWizardStepEx step, CreateProjectModel model);

  void applyToNewProject(Project newProject, CreateProjectModel model);
}

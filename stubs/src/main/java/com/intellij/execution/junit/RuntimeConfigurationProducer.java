// Stand-in for the host's RuntimeConfigurationProducer: makes a configuration of its type for a location, from the type's template.
package com.intellij.execution.junit;

import com.intellij.execution.Location;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public abstract class RuntimeConfigurationProducer implements Comparable {
  private final ConfigurationType myConfigurationType;

  protected RuntimeConfigurationProducer(ConfigurationType configurationType) {
    myConfigurationType = configurationType;
  }

  public abstract PsiElement getSourceElement();

  protected abstract RunnerAndConfigurationSettings createConfigurationByElement(Location location, ConfigurationContext context);

  /** A new configuration from the type's first factory, named later by the caller. */
  protected RunnerAndConfigurationSettings cloneTemplateConfiguration(Project project, ConfigurationContext context) {
    RunConfiguration configuration = myConfigurationType.getConfigurationFactories()[0].createTemplateConfiguration(project);
    return new RunnerAndConfigurationSettings() {
      private String myName;

      @Override
      public RunConfiguration getConfiguration() {
        return configuration;
      }

      @Override
      public void setName(String name) {
        myName = name;
      }

      @Override
      public String getName() {
        return myName;
      }
    };
  }
}

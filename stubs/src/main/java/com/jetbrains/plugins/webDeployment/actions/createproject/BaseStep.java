// Stand-in for the host's BaseStep: a new-web-project wizard step over the model, its page an inner component.
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;

public abstract class BaseStep extends AbstractWizardStepEx {
  protected final CreateProjectModel myModel;

  protected BaseStep(String title, CreateProjectModel model) {
    super(title);
    myModel = model;
  }

  public abstract JComponent getInnerComponent();

  public void doInit() {
  }

  protected abstract @NotNull String getSummaryText();

  @Override
  public JComponent getComponent() {
    return getInnerComponent();
  }
}

// Stand-in for the host's ChooseWebPathStep: the wizard step choosing the web path, with a row for extensions.
package com.jetbrains.plugins.webDeployment.actions.createproject;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class ChooseWebPathStep extends BaseStep {
  public static final Object ID = ChooseWebPathStep.class;
  private final JPanel myPanel = new JPanel(new BorderLayout());
  private final JPanel myExtensionPanel = new JPanel(new BorderLayout());

  public ChooseWebPathStep(CreateProjectModel model) {
    super("Web path", model);
    myPanel.add(myExtensionPanel, BorderLayout.SOUTH);
  }

  public JPanel getExtensionPanel() {
    return myExtensionPanel;
  }

  @Override
  public @NotNull Object getStepId() {
    return ID;
  }

  @Override
  public Object getNextStepId() {
    return null;
  }

  @Override
  public Object getPreviousStepId() {
    return null;
  }

  @Override
  public boolean isComplete() {
    return myModel.webPath != null;
  }

  @Override
  public void commit(CommitType commitType) {
  }

  @Override
  public JComponent getInnerComponent() {
    return myPanel;
  }

  @Override
  public @NotNull String getSummaryText() {
    return myModel.webPath == null ? "" : myModel.webPath;
  }
}

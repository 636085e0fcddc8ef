// Stand-in for the host's DialogWrapper: a dialog's content and exit code, without a window.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private String myTitle;
  private JComponent myCenterPanel;
  private int myExitCode = CANCEL_EXIT_CODE;

  private boolean myOKActionEnabled = true;

  protected DialogWrapper(Project project) {
  }

  protected DialogWrapper(Project project, boolean canBeParent) {
  }

  public void setOKActionEnabled(boolean enabled) {
    myOKActionEnabled = enabled;
  }

  public boolean isOKActionEnabled() {
    return myOKActionEnabled;
  }

  public void setModal(boolean modal) {
  }

  /** No window is shown: the dialog keeps its current exit code. */
  public void show() {
  }

  public boolean isOK() {
    return myExitCode == OK_EXIT_CODE;
  }

  public void setTitle(String title) {
    myTitle = title;
  }

  public String getTitle() {
    return myTitle;
  }

  protected void init() {
    myCenterPanel = createCenterPanel();
  }

  public void pack() {
  }

  protected abstract JComponent createCenterPanel();

  public JComponent getContentPanel() {
    return myCenterPanel;
  }

  protected void doOKAction() {
    myExitCode = OK_EXIT_CODE;
  }

  /** No window is shown: the dialog closes with its current exit code, cancel unless OK was done. */
  public boolean showAndGet() {
    return myExitCode == OK_EXIT_CODE;
  }

  public int getExitCode() {
    return myExitCode;
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  protected String getDimensionServiceKey() {
    return null;
  }
}

// Stand-in for the host's DialogWrapper: a dialog's content and exit code, without a window.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import java.awt.event.ActionEvent;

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

  private final Action myOKAction = new DialogWrapperAction("OK") {
    @Override
    protected void doAction(ActionEvent e) {
      doOKAction();
    }
  };

  public Action getOKAction() {
    return myOKAction;
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction()};
  }

  /** A button action of the dialog. */
  protected abstract class DialogWrapperAction extends AbstractAction {
    protected DialogWrapperAction(String name) {
      super(name);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      doAction(e);
    }

    protected abstract void doAction(ActionEvent e);
  }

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

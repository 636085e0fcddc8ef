// Stand-in for the host's DialogWrapper: a dialog's content and exit code, without a window.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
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
  private final Disposable myDisposable = () -> {};
  private final JPanel myContentPane = new JPanel(new BorderLayout());
  private final Map<Action, JButton> myButtons = new LinkedHashMap<>();
  private Action myOKAction;
  private Action myCancelAction;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  protected DialogWrapper(Project project) {
  }

  protected DialogWrapper(Project project, boolean canBeParent) {
  }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType ideModalityType) {
  }

  /**
   * Stores the flag only; the platform also enables or disables the OK action and its button.
   */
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
    createDefaultActions();
    myCenterPanel = createCenterPanel();
    if (myCenterPanel != null) myContentPane.add(myCenterPanel, BorderLayout.CENTER);
    myContentPane.add(createSouthPanel(), BorderLayout.SOUTH);
    myContentPane.setBorder(createContentPaneBorder());
  }

  protected void createDefaultActions() {
    myOKAction = new AbstractAction("OK") {
      @Override
      public void actionPerformed(ActionEvent e) {
        doOKAction();
      }
    };
    ActionListener cancel = createCancelAction();
    myCancelAction = new AbstractAction("Cancel") {
      @Override
      public void actionPerformed(ActionEvent e) {
        cancel.actionPerformed(e);
      }
    };
  }

  protected ActionListener createCancelAction() {
    return e -> doCancelAction(e);
  }

  /**
   * Always adds OK then Cancel and ignores createActions, which the platform reads for the button
   * row.
   */
  protected JComponent createSouthPanel() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (Action action : new Action[]{myOKAction, myCancelAction}) {
      JButton button = new JButton(action);
      myButtons.put(action, button);
      panel.add(button);
    }
    return panel;
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  protected void setAutoAdjustable(boolean autoAdjustable) {
  }

  protected void setOKButtonText(String text) {
    myOKAction.putValue(Action.NAME, text);
  }

  public Action getOKAction() {
    return myOKAction;
  }

  public Action getCancelAction() {
    return myCancelAction;
  }

  protected JButton getButton(Action action) {
    return myButtons.get(action);
  }

  /**
   * Nothing here ever disposes this, unlike the platform, which disposes it when the dialog
   * closes.
   */
  public Disposable getDisposable() {
    return myDisposable;
  }

  /** No window is shown. */
  public Window getWindow() {
    return null;
  }

  public Container getContentPane() {
    return myContentPane;
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public void doCancelAction() {
    myExitCode = CANCEL_EXIT_CODE;
  }

  public void pack() {
  }

  protected abstract JComponent createCenterPanel();

  /**
   * Only OK here; the platform's default also returns Cancel.
   */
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

  /**
   * Sets OK even when the OK action is disabled; the platform closes only when it is enabled.
   */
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

  /**
   * Records the code only; the platform also closes and disposes the dialog.
   */
  public void close(int exitCode) {
    myExitCode = exitCode;
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  protected void dispose() {
  }

  protected boolean postponeValidation() {
    return true;
  }

  protected String getDimensionServiceKey() {
    return null;
  }

  protected String getHelpId() {
    return null;
  }

  /** The first problem of the dialog's input, or null when there is none. */
  protected ValidationInfo doValidate() {
    return null;
  }
}

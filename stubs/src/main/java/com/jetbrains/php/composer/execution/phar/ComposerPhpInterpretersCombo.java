// Stand-in for the host's ComposerPhpInterpretersCombo: a choice among the configured PHP interpreters.
package com.jetbrains.php.composer.execution.phar;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ValidationInfo;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManagerImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ComposerPhpInterpretersCombo extends JPanel {
  private final Project myProject;
  private final JComboBox<Object> myCombo = new JComboBox<>();

  public ComposerPhpInterpretersCombo(@NotNull Project project) {
    myProject = project;
    add(myCombo);
    myCombo.addActionListener(e -> {
      for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) listener.stateChanged(new ChangeEvent(this));
    });
  }

  public void reset() {
    myCombo.removeAllItems();
    for (Object interpreter : PhpInterpretersManagerImpl.getInstance(myProject).getInterpreters()) myCombo.addItem(interpreter);
  }

  public void addChangeListener(@NotNull ChangeListener listener) {
    listenerList.add(ChangeListener.class, listener);
  }

  /** The id of the chosen interpreter, null for none. */
  public @Nullable String getInterpreterId() {
    return myCombo.getSelectedItem() instanceof PhpInterpreter interpreter ? interpreter.getId() : null;
  }

  public @Nullable ValidationInfo validateInterpreter() {
    return myCombo.getSelectedItem() == null ? new ValidationInfo("PHP interpreter is not specified", myCombo) : null;
  }
}

package com.jetbrains.php.refactoring.extractClass;

import com.intellij.ui.components.JBCheckBox;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import java.util.List;

/**
 * A titled list of the functions with a check box each; checking one checks its info.
 */
public class PhpFunctionSelectionPanel extends JPanel {
  /**
   * @param abstractColumnHeader the header of a column of "make abstract" boxes; null shows none (functions have no
   *                             such choice)
   */
  public PhpFunctionSelectionPanel(@NotNull String title, @NotNull List<PhpFunctionInfo> functionInfos, @Nullable String abstractColumnHeader) {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(BorderFactory.createTitledBorder(title));
    for (PhpFunctionInfo info : functionInfos) {
      // The label is the name with "()"; the box starts from the info's checked state.
      JBCheckBox box = new JBCheckBox(info.getFunction().getName() + "()", info.isChecked());
      // The box writes to the info on each click. A later change to the info does not update the
      // box.
      box.addActionListener(e -> info.setChecked(box.isSelected()));
      add(box);
    }
  }
}

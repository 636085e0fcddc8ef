// Stand-in for the host's CustomRulesSetupDialog: the dialog where a quality tool's custom rule set path is chosen.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.awt.Component;
import javax.swing.JPanel;

public abstract class CustomRulesSetupDialog extends DialogWrapper {
  protected final JPanel myTopPanel = new JPanel();
  protected final boolean myIsRemote;

  /** The rule set may be chosen as a file, not only as a folder, when [chooseFiles] holds. */
  protected CustomRulesSetupDialog(@Nullable Project project,
                                   @Nullable PhpInterpreter interpreter,
                                   @NotNull Component parent,
                                   @NotNull String rulesetPath,
                                   boolean chooseFiles) {
    super(project);
    myIsRemote = interpreter != null && interpreter.isRemote();
  }

  @Override
  protected javax.swing.JComponent createCenterPanel() {
    return myTopPanel;
  }

  protected abstract boolean containsRulesetXml(@Nullable VirtualFile file);

  protected abstract @Nullable ValidationInfo validatePath(String path);
}

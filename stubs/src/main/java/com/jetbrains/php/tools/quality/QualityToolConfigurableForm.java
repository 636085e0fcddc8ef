// Stand-in for the host's QualityToolConfigurableForm: the form of one tool configuration and the check of its tool path.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class QualityToolConfigurableForm<C extends QualityToolConfiguration> {
  protected QualityToolConfigurableForm(@NotNull Project project, @NotNull C configuration) {
  }

  /** A local tool path must name an existing file; the result is (valid, message). */
  public @NotNull Pair<Boolean, String> validateConfiguration(@Nullable String path) {
    if (StringUtil.isEmpty(path)) return Pair.create(false, "The path to the tool is empty");
    if (!new File(path).isFile()) return Pair.create(false, "The tool is not found: " + path);
    return Pair.create(true, "");
  }

  /** Shows a failed check's message in the label and hides the label for a passed one. */
  public static void updateValidationLabel(@NotNull Pair<Boolean, String> result, @NotNull JLabel label, @NotNull JPanel panel) {
    label.setText(result.first ? "" : result.second);
    label.setVisible(!result.first);
    panel.revalidate();
  }
}

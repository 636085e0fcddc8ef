// Stand-in for the host's PhpCSFixerConfigurableForm.
package com.jetbrains.php.tools.quality.phpCSFixer;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.tools.quality.QualityToolConfigurableForm;
import org.jetbrains.annotations.NotNull;

public class PhpCSFixerConfigurableForm extends QualityToolConfigurableForm<PhpCSFixerConfiguration> {
  public PhpCSFixerConfigurableForm(@NotNull Project project, @NotNull PhpCSFixerConfiguration configuration) {
    super(project, configuration);
  }
}

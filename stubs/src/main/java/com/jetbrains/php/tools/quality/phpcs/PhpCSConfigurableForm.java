// Stand-in for the host's PhpCSConfigurableForm.
package com.jetbrains.php.tools.quality.phpcs;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.tools.quality.QualityToolConfigurableForm;
import org.jetbrains.annotations.NotNull;

public class PhpCSConfigurableForm extends QualityToolConfigurableForm<PhpCSConfiguration> {
  public PhpCSConfigurableForm(@NotNull Project project, @NotNull PhpCSConfiguration configuration) {
    super(project, configuration);
  }
}

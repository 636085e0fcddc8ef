// Stand-in for the host's LaravelPintConfigurableForm.
package com.jetbrains.php.tools.quality.laravelPint;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.tools.quality.QualityToolConfigurableForm;
import org.jetbrains.annotations.NotNull;

public class LaravelPintConfigurableForm extends QualityToolConfigurableForm<LaravelPintConfiguration> {
  public LaravelPintConfigurableForm(@NotNull Project project, @NotNull LaravelPintConfiguration configuration) {
    super(project, configuration);
  }
}

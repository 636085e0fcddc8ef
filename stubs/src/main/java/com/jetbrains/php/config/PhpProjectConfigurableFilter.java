// Stand-in for the host's PhpProjectConfigurableFilter: the PHP pages of a project that the given filter lets in.
package com.jetbrains.php.config;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ex.ConfigurableFilter;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class PhpProjectConfigurableFilter implements ConfigurableFilter {
  private final ConfigurableFilter myFilter;

  public PhpProjectConfigurableFilter(@NotNull Project project, @NotNull ConfigurableFilter filter) {
    myFilter = filter;
  }

  @Override
  public boolean isIncluded(Configurable configurable) {
    return myFilter.isIncluded(configurable);
  }
}

/*
 * Registers Drupal with the PHP framework settings by giving a localized title and building its
 * settings page.
 */
package com.jetbrains.php.drupal.settings;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.frameworks.PhpFrameworkConfigurable;
import com.jetbrains.php.frameworks.PhpFrameworkConfigurableProvider;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class DrupalConfigurableProvider implements PhpFrameworkConfigurableProvider {

  @Nls
  @NotNull
  @Override
  public String getName() {
    return DrupalBundle.message("drupal.title");
  }

  @NotNull
  @Override
  public PhpFrameworkConfigurable createConfigurable(@NotNull Project project) {
    // Each call builds a new configurable tied to the given project, so no state is shared between
    // projects or calls.
    return new DrupalConfigurable(project);
  }
}

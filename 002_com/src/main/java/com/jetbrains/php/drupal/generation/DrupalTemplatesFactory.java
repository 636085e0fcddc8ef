/*
 * Registers the Drupal module generator as the sole project template in a single PHP group, shown
 * with the PHP icon.
 */
package com.jetbrains.php.drupal.generation;

import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.platform.ProjectTemplate;
import com.intellij.platform.ProjectTemplatesFactory;

import icons.PhpIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrupalTemplatesFactory extends ProjectTemplatesFactory {
  @Override
  public String @NotNull [] getGroups() {
    return new String[]{"PHP"}; //NON-NLS
  }

  @Override
  public Icon getGroupIcon(final String group) {
    return PhpIcons.PhpIcon;
  }

  @Override
  public ProjectTemplate @NotNull [] createTemplates(@Nullable final String group, @NotNull final WizardContext context) {
    // The group argument is ignored and a new generator instance is returned on each call.
    return new ProjectTemplate[] { new DrupalProjectGenerator() };
  }
}

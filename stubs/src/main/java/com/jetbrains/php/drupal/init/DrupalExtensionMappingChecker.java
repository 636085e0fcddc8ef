// Stand-in for the host's DrupalExtensionMappingChecker: no Drupal file extensions to check without file types loaded.
package com.jetbrains.php.drupal.init;

import com.intellij.openapi.project.Project;

public final class DrupalExtensionMappingChecker {
  public static void checkFileTypeAssociation(Project project) {
  }
}

// Stand-in for the Joomla! plug-in's file templates offer: no file templates are offered (see README).
package com.jetbrains.php.joomla.init;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.joomla.settings.JoomlaDataService;

public final class JoomlaFileTemplatesManager {

  public JoomlaFileTemplatesManager(Project project) {
  }

  public void offerJoomlaFileTemplates(JoomlaDataService.State newState, JoomlaDataService.State oldState) {
  }
}

/*
 * Connects Joomla support to each project's lifecycle. On initialization it listens to the
 * project's Joomla data service, and every state change refreshes include paths, offers formatting
 * (skipped in unit-test mode) and offers file templates, with the formatting and template offers
 * also given the old state. On opening a non-default project, it waits for project initialization
 * and then for indexing to finish before offering Joomla integration setup.
 */
package com.jetbrains.php.joomla;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.jetbrains.php.joomla.init.JoomlaContentConfigurationManager;
import com.jetbrains.php.joomla.init.JoomlaDetectionManager;
import com.jetbrains.php.joomla.init.JoomlaFileTemplatesManager;
import com.jetbrains.php.joomla.init.JoomlaFormattingManager;
import com.jetbrains.php.joomla.settings.JoomlaDataService;

public class JoomlaProjectComponent extends AbstractProjectComponent {

  protected JoomlaProjectComponent(final Project project) {
    super(project);
  }

  @Override
  public void initComponent() {
    JoomlaDataService.getInstance(myProject).addListener(new JoomlaDataService.JoomlaDataListener() {
      @Override
      public void stateChanged(JoomlaDataService.State newState, JoomlaDataService.State oldState) {
        JoomlaContentConfigurationManager.getInstance().refreshIncludePaths(newState, myProject);
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
          JoomlaFormattingManager.offerJoomlaFormatting(newState, oldState, myProject);
        }
        // A new templates manager is built for each state change, so no instance is kept between
        // calls.
        JoomlaFileTemplatesManager myTemplatesManager = new JoomlaFileTemplatesManager(myProject);
        myTemplatesManager.offerJoomlaFileTemplates(newState, oldState);
      }
    });
  }

  @Override
  public void projectOpened() {
    if (myProject == null || myProject.isDefault()) return;
    // smartInvokeLater delays the detection offer until the project leaves dumb mode, after index
    // updates.
    StartupManager.getInstance(myProject).runWhenProjectIsInitialized(() -> DumbService.getInstance(myProject).smartInvokeLater(() ->
      JoomlaDetectionManager.offerIntegrationSetup(myProject)));
  }
}

/*
 * Connects WordPress support to the project lifecycle. When the component initializes, it
 * registers a listener on the project's WPDataService, and each state change then refreshes
 * include paths, reindexes hooks when needed and offers formatting. When the project opens, it
 * offers integration setup.
 */
package com.jetbrains.php.wordpress;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.wordpress.hooks.WPHooksIndex;
import com.jetbrains.php.wordpress.init.WPContentConfigurationManager;
import com.jetbrains.php.wordpress.init.WPFormattingManager;
import com.jetbrains.php.wordpress.init.WPModuleDetectionManager;
import com.jetbrains.php.wordpress.settings.WPDataService;

public class WPProjectComponent extends AbstractProjectComponent {

  protected WPProjectComponent(Project project) {
    super(project);
  }

  @Override
  public void initComponent() {
    // The listener is added in initComponent, so settings changes reach this component for as long
    // as the listener stays registered.
    WPDataService.getInstance(myProject).addListener(new WPDataService.WPDataListener() {
      @Override
      public void stateChanged(final WPDataService.State newState, final WPDataService.State oldState) {
        // The anonymous listener passes the component's own project into the static handler.
        WPProjectComponent.stateChanged(newState, oldState, myProject);
      }
    });
  }

  private static void stateChanged(WPDataService.State newState,
                                   WPDataService.State oldState,
                                   Project project) {
    // Both the new and old states are passed on, so the hooks index can compare them.
    WPContentConfigurationManager.getInstance().refreshIncludePaths(newState, project);
    WPHooksIndex.reindexIfNeeded(newState, oldState);

    // In unit-test mode only the include-path refresh and the hooks reindex run, and the
    // formatting offer is skipped.
    if (!ApplicationManager.getApplication().isUnitTestMode()) {
      WPFormattingManager.offerWPFormatting(newState, oldState, project);
    }
  }

  @Override
  public void projectOpened() {
    WPModuleDetectionManager.offerIntegrationSetup(myProject);
  }
}

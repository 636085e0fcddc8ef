/*
 * Connects Drupal support to the project's lifecycle. On init it subscribes to the project's
 * DrupalDataService, so each settings change refreshes include paths, reindexes hooks when needed,
 * may offer formatting, and checks file type mappings. On project open it defers the integration
 * setup offer until startup finishes.
 */
package com.jetbrains.php.drupal;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.AbstractProjectComponent;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.jetbrains.php.drupal.hooks.DrupalHooksIndex;
import com.jetbrains.php.drupal.init.DrupalExtensionMappingChecker;
import com.jetbrains.php.drupal.init.DrupalFormattingManager;
import com.jetbrains.php.drupal.init.DrupalIncludePathsManager;
import com.jetbrains.php.drupal.init.DrupalModuleDetectionManager;
import com.jetbrains.php.drupal.settings.DrupalDataService;

public class DrupalProjectComponent extends AbstractProjectComponent {

    protected DrupalProjectComponent(Project project) {
        super(project);
    }

    @Override
    public void initComponent() {
        // The anonymous listener only forwards to the static handler, passing this component's
        // project.
        DrupalDataService.getInstance(myProject).addListener(new DrupalDataService.DrupalDataListener() {
            @Override
            public void stateChanged(DrupalDataService.State newState, DrupalDataService.State oldState) {
                DrupalProjectComponent.stateChanged(newState, oldState, myProject);
            }
        });
    }

    /**
     * Each step gets both the new and old state, so it can compare them and decide whether to act.
     */
    private static void stateChanged(DrupalDataService.State newState, DrupalDataService.State oldState, Project project) {
        DrupalIncludePathsManager.getInstance().refreshIncludePaths(newState, oldState, project);
        DrupalHooksIndex.reindexIfNeeded(newState, oldState);
        // Only the formatting offer is skipped in unit-test mode; the other three steps always
        // run.
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
            DrupalFormattingManager.offerDrupalFormatting(newState, oldState, project);
        }
        DrupalExtensionMappingChecker.checkFileTypeAssociation(project);
    }

    @Override
    public void projectOpened() {
        // The default project gets no setup offer, and neither does a null one.
        if (myProject == null || myProject.isDefault()) {
            return;
        }
        // Offer the Drupal integration setup once the project is initialized and indexing is done
        StartupManager.getInstance(myProject).runWhenProjectIsInitialized(() -> {
            DumbService.getInstance(myProject).smartInvokeLater(() -> DrupalModuleDetectionManager.offerIntegrationSetup(myProject));
        });
    }
}

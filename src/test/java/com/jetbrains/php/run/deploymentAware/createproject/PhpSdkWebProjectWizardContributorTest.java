/*
 * Tests the PHP SDK contributor to the web project wizard. The first test decorates the path step
 * for a local server whose URL cannot answer, and commits it. The failed SDK analysis must leave
 * an error in the model, no SDK, an empty include path, and no files in the local folder. Applying
 * the model to a new project then gives an empty include path. The second test fills the include
 * path directly. The appended SDK step must commit it unchanged with no error recorded.
 */
package com.jetbrains.php.run.deploymentAware.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.plugins.webDeployment.actions.createproject.ChooseWebPathStep;
import com.jetbrains.plugins.webDeployment.actions.createproject.CreateProjectModel;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpSdkWebProjectWizardContributorTest {
  private final PhpSdkWebProjectWizardContributor contributor = new PhpSdkWebProjectWizardContributor();

  @Test
  void failedSdkAnalysisOfLocalServerIsRecordedAndScriptRemoved(@TempDir Path dir) throws Exception {
    CreateProjectModel model = new CreateProjectModel();
    WebServerConfig server = new WebServerConfig("local", "Local", true, false);
    // Port 1 on the loopback address is used so the request for the script's output cannot
    // succeed.
    server.setUrl("http://127.0.0.1:1");
    model.setServer(server);
    // The local path is the temp folder, so any script the step writes there can be counted
    // afterwards.
    model.localPath = dir.toString();
    model.webPath = "";
    ChooseWebPathStep pathStep = new ChooseWebPathStep(model);
    AbstractWizardStepEx decorated = contributor.decorateStep(pathStep, model);
    // The decorator returns a wrapper rather than the path step itself, but keeps the step's id.
    assertNotSame(pathStep, decorated);
    assertEquals(ChooseWebPathStep.ID, decorated.getStepId());
    decorated.commit(AbstractWizardStepEx.CommitType.Next);
    // Nothing listens on the port, so the script's output never comes; the error is kept for the SDK step.
    assertNotNull(model.getUserData(PhpSdkStep.ERROR_KEY));
    // No SDK is stored when the analysis failed.
    assertNull(model.getUserData(PhpSdkStep.SDK_KEY));
    // The include path is stored as an empty list, not left null, after a failure.
    assertEquals(List.of(), model.getUserData(PhpSdkStep.INCLUDE_PATH_KEY));
    try (var files = Files.list(dir)) {
      // The folder must be empty, so the script written for the analysis is removed even though it
      // failed.
      assertEquals(0, files.count());
    }
    ProjectImpl project = new ProjectImpl("new", null);
    contributor.applyToNewProject(project, model);
    // Applying a failed result to a project gives it an empty include path.
    assertEquals(List.of(), PhpProjectConfigurationFacade.getInstance(project).getIncludePath());
  }

  @Test
  void sdkStepShowsTheRecordedResult() throws Exception {
    CreateProjectModel model = new CreateProjectModel();
    model.setServer(new WebServerConfig("local", "Local", true, false));
    model.putUserData(PhpSdkStep.INCLUDE_PATH_KEY, List.of("/usr/share/php"));
    // The first appended step is the SDK step.
    PhpSdkStep step = (PhpSdkStep)contributor.createStepsToAppend(model).iterator().next();
    // doInit runs before commit, in the same order the wizard uses.
    step.doInit();
    step.commit(AbstractWizardStepEx.CommitType.Finish);
    // The stored include path /usr/share/php comes back unchanged after commit.
    assertEquals(List.of("/usr/share/php"), model.getUserData(PhpSdkStep.INCLUDE_PATH_KEY));
    assertNull(model.getUserData(PhpSdkStep.ERROR_KEY));
  }
}

/*
 * Extends a web-project creation wizard with a PHP interpreter analysis for servers that need no
 * file transfer. It appends a PhpSdkStep and wraps the ChooseWebPathStep in a step that delegates
 * almost everything to it but adds a checkbox that can route navigation to PhpSdkStep. On a
 * forward commit the wrapper runs an SDK analysis script under a progress dialog and stores the
 * version, include paths or error in the shared CreateProjectModel under PhpSdkStep keys.
 * applyToNewProject later reads the include paths back, so it depends on that commit having run
 * first.
 */
package com.jetbrains.php.run.deploymentAware.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.ide.wizard.CommitStepException;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.PhpSdkConfig;
import com.jetbrains.php.config.sdk.PhpConfigScript;
import com.jetbrains.php.config.sdk.PhpLocalScriptRunner;
import com.jetbrains.php.run.deploymentAware.PhpRemoteScriptRunner;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;
import com.jetbrains.plugins.webDeployment.actions.createproject.BaseStep;
import com.jetbrains.plugins.webDeployment.actions.createproject.ChooseWebPathStep;
import com.jetbrains.plugins.webDeployment.actions.createproject.CreateProjectModel;
import com.jetbrains.plugins.webDeployment.actions.createproject.CreateWebProjectWizardContributor;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class PhpSdkWebProjectWizardContributor implements CreateWebProjectWizardContributor {

  @Override
  public Collection<? extends AbstractWizardStepEx> createStepsToAppend(CreateProjectModel model) {
    // The appended step is reached only through the wrapper's getNextStepId, when the review
    // checkbox is visible and selected.
    return Collections.singletonList(new PhpSdkStep(model));
  }

  @NotNull
  @Override
  public AbstractWizardStepEx decorateStep(final AbstractWizardStepEx step, final CreateProjectModel model) {
    // Only the web path step is wrapped; every other step passes through unchanged.
    if (step instanceof ChooseWebPathStep) {
      final ChooseWebPathStep chooseWebPathStep = (ChooseWebPathStep)step;

      final BaseStep result = new BaseStep(step.getTitle(), model) {
        final JCheckBox myReviewPhpSdkCheckbox = new JCheckBox(PhpBundle.message("review.php.sdk.settings"));

        {
          // The insets are edited and then set back, so the checkbox's only change is a zero left
          // margin.
          Insets margin = myReviewPhpSdkCheckbox.getMargin();
          margin.left = 0;
          myReviewPhpSdkCheckbox.setMargin(margin);

          myReviewPhpSdkCheckbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
          });

          // The checkbox goes into the wrapped step's extension panel, which is shown because
          // getInnerComponent returns the wrapped step's component.
          chooseWebPathStep.getExtensionPanel().add(myReviewPhpSdkCheckbox, BorderLayout.WEST);

          // Forward state changes of the wrapped step
          step.addStepListener(new AbstractWizardStepEx.Listener() {
            @Override
            public void stateChanged() {
              // Re-firing keeps the wizard's buttons in sync, since isComplete is answered by the
              // wrapped step.
              fireStateChanged();
            }

            @Override
            public void doNextAction() {
              fireGoNext();
            }
          });
        }

        @NotNull
        @Override
        public Object getStepId() {
          // Reusing the wrapped step's id lets steps that point back to the path step land on this
          // wrapper.
          return step.getStepId();
        }

        @Override
        public Object getNextStepId() {
          // Both checks are needed, because doInit hides the checkbox for transferring servers
          // while a stale selection may remain.
          if (myReviewPhpSdkCheckbox.isVisible() && myReviewPhpSdkCheckbox.isSelected()) {
            return PhpSdkStep.ID;
          }
          else {
            return step.getNextStepId();
          }
        }

        @Override
        public Object getPreviousStepId() {
          return step.getPreviousStepId();
        }

        @Override
        public boolean isComplete() {
          return step.isComplete();
        }

        @Override
        public void commit(CommitType commitType) throws CommitStepException {
          // The wrapped step commits first so its values, such as webPath, are in the model before
          // analysis; if it throws, no analysis runs.
          step.commit(commitType);

          // Moving back skips the analysis, so results are only refreshed when going forward.
          if (commitType == CommitType.Prev) {
            return;
          }

          if (!model.getServer().needsTransfer()) {
            // Runs synchronously and not cancellable, so the commit returns only after the model
            // keys are written.
            ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
              @Override
              public void run() {
                try {
                  String scriptFileName = PhpLocalScriptRunner.getRandomScriptFileName();
                  Pair<String, List<String>> info;
                  if (model.getServer().needsTransfer()) {
                    info = PhpRemoteScriptRunner.executeScriptOnRemoteServer(PhpConfigScript.ANALYZE_SDK, model.getServer(),
                                                                             model.getServerPath(), scriptFileName, model.webPath,
                                                                             getComponent(), null);
                  }
                  else {
                    // The script's address is the server URL followed by the web path and the
                    // random script name, while the script file itself is placed under
                    // model.localPath.
                    String url = DeploymentPathUtils
                      .joinWebPath(model.getServer().getUrl(), DeploymentPathUtils.join(model.webPath, scriptFileName));
                    info = PhpRemoteScriptRunner.executeScriptOnLocalServer(PhpConfigScript.ANALYZE_SDK, scriptFileName,
                                                                            model.localPath, url, null);
                  }

                  // The script result pairs the PHP version (first) with its include paths
                  // (second).
                  PhpSdkConfig sdk = new PhpSdkConfig();
                  sdk.version = info.first;
                  sdk.setIncludePaths(info.second);

                  model.putUserData(PhpSdkStep.SDK_KEY, sdk);
                  model.putUserData(PhpSdkStep.INCLUDE_PATH_KEY, info.second);
                  // Clearing the error keeps a failure from an earlier commit from outliving a
                  // later success.
                  model.putUserData(PhpSdkStep.ERROR_KEY, null);
                }
                catch (Exception e) {
                  // A failure stores an empty include path rather than null, so applyToNewProject
                  // still finds a list.
                  model.putUserData(PhpSdkStep.ERROR_KEY, e.getMessage());
                  model.putUserData(PhpSdkStep.SDK_KEY, null);
                  model.putUserData(PhpSdkStep.INCLUDE_PATH_KEY, Collections.<String>emptyList());
                }
              }
            }, PhpBundle.message("analyzing.php.sdk"), false, null, getComponent());
          }
        }

        @Override
        public JComponent getPreferredFocusedComponent() {
          return step.getPreferredFocusedComponent();
        }

        @Override
        public JComponent getInnerComponent() {
          return chooseWebPathStep.getInnerComponent();
        }

        @Override
        public void doInit() {
          chooseWebPathStep.doInit();
          // Visibility is recomputed on each init because the chosen server can change between
          // visits.
          myReviewPhpSdkCheckbox.setVisible(!model.getServer().needsTransfer());
        }

        @Override
        public String getHelpId() {
          return step.getHelpId();
        }

        @NotNull
        @Nls
        @Override
        protected String getSummaryText() {
          return chooseWebPathStep.getSummaryText();
        }
      };
      return result;
    }
    else {
      return step;
    }
  }

  @Override
  public void applyToNewProject(Project newProject, CreateProjectModel model) {
    // Uses the same condition as commit, the only place the include path key is written.
    if (!model.getServer().needsTransfer()) {
      List<String> includePath = model.getUserData(PhpSdkStep.INCLUDE_PATH_KEY);
      // Holds once the path step has been committed forward; after a failed analysis the list is
      // empty.
      assert includePath != null;
      PhpProjectConfigurationFacade.getInstance(newProject).setIncludePath(includePath);
    }
  }
}

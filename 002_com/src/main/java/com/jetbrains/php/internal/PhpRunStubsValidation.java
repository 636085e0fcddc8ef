/*
 * Runs an internal-only action that checks the PHP stubs against a live PHP interpreter and writes
 * a report file into the project base directory. The action first deletes the old report and runs
 * the bundled verifier script through the interpreter named "PHP", keeping its stdout. It then
 * parses that output as a JSON object and passes it to the stub validator for constants, functions
 * and classes. The problems it finds are built into PHP source text, which is written as a file in
 * the base directory and opened in the editor. Every failure along the way stops the action and
 * shows an error notification instead.
 */
package com.jetbrains.php.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.jetbrains.php.config.commandLine.PhpCommandSettings;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManagerImpl;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.debug.validation.PhpWebServerValidator;
import com.jetbrains.php.internal.stubs.PhpStubProblem;
import com.jetbrains.php.internal.stubs.PhpStubValidator;
import com.jetbrains.php.lang.PhpCodeUtil;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.run.PhpExecutionUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpRunStubsValidation extends AnAction {
  /**
   * Used as both the notification group id and the notification title.
   */
  protected static final String NOTIFICATION_GROUP_ID = "Stubs Verifier";
  private static final Logger LOG = Logger.getInstance("#com.jetbrains.php.internal.PhpRunStubsValidation");
  public static final String STUBS_RESULT_PHP = "stubs-result.php";
  public static final String STUB_VERIFIER_SCRIPT = "verifier.php";

  public PhpRunStubsValidation() {
    super("Verify Stubs");
  }

  @Override
  public void update(AnActionEvent e) {
    final boolean enabled = isEnabled(e.getProject());
    e.getPresentation().setEnabledAndVisible(enabled);
  }

  /**
   * The action is offered only when a project is open and the application runs in internal mode,
   * so regular users never see it.
   */
  private static boolean isEnabled(Project project) {
    if (project == null) {
      return false;
    }
    if (ApplicationManagerEx.getApplicationEx().isInternal()) {
      return true;
    }
    return false;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final Project project = e.getProject();
    assert project != null;

    final VirtualFile baseDir = project.getBaseDir();
    assert baseDir != null;

    // A null result means the script step already failed and showed its own notification, so
    // nothing else is done.
    String stdout = executeStubCollectionScript(project, baseDir);

    if (stdout == null) return;

    // The verifier output must be a single JSON object, because getAsJsonObject fails on any other
    // JSON shape.
    JsonElement jElement = new JsonParser().parse(stdout);
    JsonObject jObject = jElement.getAsJsonObject();

    StringBuilder text = new StringBuilder();

    // The report opens with a PHP tag so that it is read as PHP code.
    text.append("<?\n");

    text.append("//Missing Constants\n");
    List<PhpStubProblem> constantList = PhpStubValidator.verifyConstants(project, jObject);
    for (PhpStubProblem stubProblem : constantList) {
      text.append(stubProblem.expected).append('\n');
    }

    text.append("//Functions\n");
    List<PhpStubProblem> functionList = PhpStubValidator.verifyFunctions(project, jObject);
    for (PhpStubProblem stubProblem : functionList) {
      text.append("//").append(stubProblem.type).append('\n');
      // Only missing functions stay as live code. Every other problem type has its expected text
      // commented out, so it shows in the report without being declared.
      if (!"Missing function".equals(stubProblem.type)) text.append("//");

      text.append(stubProblem.expected).append('\n');
    }

    List<PhpStubProblem> classList = PhpStubValidator.verifyClasses(project, jObject);
    for (PhpStubProblem stubProblem : classList) {
      text.append("//").append(stubProblem.type).append('\n');
      if (!"Missing class".equals(stubProblem.type)) text.append("//");

      text.append(stubProblem.expected).append('\n');
    }

    PsiFile file = writeResult(project, baseDir, text);

    PhpCodeUtil.openRelatedFile(project, file);
  }

  /**
   * Builds an in-memory PHP file from the report text and adds it to the base directory inside a
   * write command. The file built from text is what the method returns to the caller that opens
   * it.
   */
  private static PsiFile writeResult(final Project project, final VirtualFile baseDir, final StringBuilder text) {
    final PsiFile file =
      PsiFileFactory.getInstance(project).createFileFromText(STUBS_RESULT_PHP, PhpLanguage.INSTANCE, text, true, false);

    final PsiDirectory psiDirectory = PsiManager.getInstance(project).findDirectory(baseDir);

    assert psiDirectory != null;

    new WriteCommandAction(project, "Generate verifier logs") {
      @Override
      protected void run(@NotNull Result objectResult) throws Throwable {
        // If a report file already exists on disk, its contents are overwritten with the new text
        // before the PSI file is added.
        VirtualFile child = baseDir.findChild(STUBS_RESULT_PHP);

        if (child != null) {
          try {
            FileUtil.writeToFile(new File(baseDir.getPath(), STUBS_RESULT_PHP), text.toString());
          } catch (IOException e) {
            showErrorNotification(project, "verification failed: " + e.getMessage());
          }
        }

        psiDirectory.add(file);
      }
    }.execute();

    return file;
  }

  @Nullable
  private static String executeStubCollectionScript(final Project project, final VirtualFile baseDir) {
    // prepare interpreter
    PhpInterpretersManagerImpl manager = PhpInterpretersManagerImpl.getInstance(project);
    // The interpreter is looked up by the fixed name "PHP", so one with that name must be
    // configured.
    final PhpInterpreter interpreter = manager.findInterpreter("PHP");
    if (interpreter == null) {
      showErrorNotification(project, "verification failed: interpreter id 'PHP' is not found");
      return null;
    }

    final String phpBinaryPath = interpreter.getPathToPhpExecutable();

    if (phpBinaryPath == null) {
      showErrorNotification(project, "verification failed: interpreter 'PHP' path is null");
      return null;
    }

    // prepare commandLine
    PhpCommandSettings command = PhpCommandSettings.createHelperCommand(phpBinaryPath, interpreter.isRemote());
    try {
      // The verifier helper script is loaded, and the path that comes back is used as the script
      // the command runs.
      String scriptPath = PhpExecutionUtil.loadHelperScriptAndGetText(project, STUB_VERIFIER_SCRIPT, command, PhpWebServerValidator.class);
      command.setScript(scriptPath);
    }
    catch (ExecutionException e) {
      showErrorNotification(project, "verification failed: " + e.getMessage());
      return null;
    }
    final GeneralCommandLine commandLine = command.createGeneralCommandLine();

    final PhpSdkAdditionalData data = interpreter.getPhpSdkAdditionalData();

    try {
      // Any earlier report is deleted before the script runs, so a failed run does not leave the
      // previous result in place.
      new WriteCommandAction(project, "Delete verifier logs") {
        @Override
        protected void run(@NotNull Result objectResult) throws Throwable {
          VirtualFile child = baseDir.findChild(STUBS_RESULT_PHP);

          if (child != null) {
            try {
              child.delete(this);
            }
            catch (IOException e) {
              showErrorNotification(project, "verification failed: " + e.getMessage());
            }
          }
        }
      }.execute();

      // The command runs through the interpreter's SDK data under a "Verifying" title, with 30000
      // passed as the timeout.
      ProcessOutput out = PhpExecutionUtil.getProcessOutput(project, data, commandLine, "Verifying", null, 30000);

      // prepare output

      String stderr = out.getStderr();
      String stdout = out.getStdout();

      // Empty stdout counts as failure, and stderr becomes the error message shown to the user.
      if (StringUtil.isEmpty(stdout)) {
        throw new ExecutionException(stderr);
      }

      return stdout;
    }
    catch (ExecutionException e) {
      showErrorNotification(project, "verification failed: " + e.getMessage());
      return null;
    }
  }

  /**
   * Logs the message when debug logging is on, then shows it as an error notification tied to the
   * project.
   */
  private static void showErrorNotification(@NotNull Project project, @NotNull String message) {
    if (LOG.isDebugEnabled()) {
      LOG.debug(message);
    }

    Notifications.Bus.notify(new Notification(NOTIFICATION_GROUP_ID, NOTIFICATION_GROUP_ID, message, NotificationType.ERROR),
                             project);
  }
}

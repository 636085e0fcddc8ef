/*
 * Runs an external PHPUnit skeleton generator on a PHP class to create a matching test class, then
 * reports the result and opens the new file. update and actionPerformed both use getActionContext,
 * which resolves the selected element to a PhpFile and a non-test PhpClass pair. actionPerformed
 * checks the configured generator and bootstrap paths, asks PhpUnitSkelgenGenerateTestDialog for
 * the output class and file, and then, under a modal progress, saves all documents and starts the
 * process in a Run console. A pooled thread waits for the process to exit, then hands back to the
 * UI thread, which shows a notification and either opens the generated file or reveals the
 * console.
 */
package com.jetbrains.php.phpunit.skelgen;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunContentExecutor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.wm.ToolWindowId;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.PhpIcons;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.phpunit.PhpUnitUtil;
import com.jetbrains.php.run.PhpExecutionUtil;
import com.jetbrains.php.run.PhpRunUtil;
import com.jetbrains.php.ui.PhpUiUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpUnitSkelgenGenerateTestAction extends AnAction {

  /**
   * Used only to log, at debug level, a process that could not be started.
   */
  private static final Logger LOG =
    Logger.getInstance("#com.jetbrains.php.phpunit.generator.PhpUnitGenerateTestAction");
  private static final NotificationGroup NOTIFICATION_GROUP = NotificationGroup
    .toolWindowGroup("PHPUnit", ToolWindowId.RUN, false);
  /**
   * Used only when the process cannot be launched; outcomes of a process that did start go through
   * NOTIFICATION_GROUP instead.
   */
  private static final NotificationGroup NOTIFICATION_GROUP_BALLOON =
    NotificationGroup.balloonGroup("PHPUnit Generate Actions");

  /**
   * The exit value is compared only with this constant; any other value takes the error branch,
   * which also activates the console.
   */
  public static final int TEST_RUNNER_SUCCESS_EXIT_CODE = 0;
  public static final int TEST_RUNNER_FAILURE_EXIT_CODE = 1;
  public static final int TEST_RUNNER_EXCEPTION_EXIT_CODE = 2;


  public PhpUnitSkelgenGenerateTestAction() {
    super(PhpBundle.message("phpunit.generate.test.action.title"), PhpBundle.message("phpunit.generate.test.action.description"),
          PhpIcons.PHPUNIT);
  }

  @Override
  public void update(AnActionEvent e) {
    Presentation presentation = e.getPresentation();
    Project project = e.getProject();
    // All three conditions must hold for the action to be visible; short-circuiting means the
    // configuration is never read when there is no project.
    presentation.setVisible(project != null &&
                            PhpUnitSkelgenConfiguration.getInstance(project).getState().isUseSkeletonGenerator() &&
                            getActionContext(e.getDataContext()) != null);
  }

  @Nullable
  private static PsiElement[] getActionContext(@NotNull final DataContext dataContext) {
    PsiElement psiElement = LangDataKeys.PSI_ELEMENT.getData(dataContext);
    if (psiElement instanceof PhpFile) {
      PhpClass testClass = PhpUnitUtil.findClass((PhpFile)psiElement);
      if (isAllowedForTestCaseGeneration(testClass)) {
        return new PsiElement[]{psiElement, testClass};
      }
    }
    else if (psiElement instanceof PhpClass && isAllowedForTestCaseGeneration((PhpClass)psiElement)) {
      PsiFile containingFile = psiElement.getContainingFile();
      if (containingFile instanceof PhpFile) {
        return new PsiElement[]{containingFile, psiElement};
      }
    }
    return null;
  }

  private static boolean isAllowedForTestCaseGeneration(@Nullable PhpClass clazz) {
    // Rejects null, classes that PhpUnitUtil.isTestClass reports as tests, and classes without an
    // FQN, because the FQN is later used for the dialog title, the default names and the
    // command-line arguments.
    return clazz != null &&
           !PhpUnitUtil.isTestClass(clazz, false) &&
           clazz.getFQN() != null;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final DataContext dataContext = e.getDataContext();
    final Project project = e.getProject();
    if (project == null) {
      return;
    }
    PhpUnitSkelgenConfiguration.State phpUnitSkelgenConfiguration = PhpUnitSkelgenConfiguration.getInstance(project).getState();
    // The setting holds a directory, and the executable path is formed by appending
    // PhpUnitSkelgen.FILE_NAME to it.
    String pathToPhpUnitSkelgenBinDir = phpUnitSkelgenConfiguration.getPathToPhpUnitSkelgen();
    if (!PhpRunUtil.isValidDirectoryPath(pathToPhpUnitSkelgenBinDir)) {
      // An invalid path opens the settings page and ends the action, so the user has to invoke it
      // again after correcting the setting.
      PhpUiUtil.editConfigurable(project, new PhpUnitSkelgenConfigurable(project, true));
      return;
    }
    final String pathToPhpUnitSkelgen = pathToPhpUnitSkelgenBinDir +
                                        File.separator + PhpUnitSkelgen.FILE_NAME;
    if (!PhpRunUtil.isValidFilePath(pathToPhpUnitSkelgen)) {
      PhpUiUtil.editConfigurable(project, new PhpUnitSkelgenConfigurable(project, true));
      return;
    }

    // bootstrap file
    final String bootstrapFilePath;
    // The bootstrap path is validated only when it is enabled; a null value later means that no
    // --bootstrap option is passed.
    if (phpUnitSkelgenConfiguration.isUseBootstrapFile()) {
      bootstrapFilePath = phpUnitSkelgenConfiguration.getBootstrapFilePath();
      if (!PhpRunUtil.isValidFilePath(bootstrapFilePath)) {
        PhpUiUtil.editConfigurable(project, new PhpUnitSkelgenConfigurable(project, true));
        return;
      }
    }
    else {
      bootstrapFilePath = null;
    }

    // The context is resolved again from the event; if it no longer yields a file and class pair,
    // the action silently does nothing.
    final PsiElement[] actionContext = getActionContext(dataContext);
    if (actionContext == null) {
      return;
    }
    PhpFile psiFile = (PhpFile)actionContext[0];
    VirtualFile virtualFile = psiFile.getVirtualFile();
    if (virtualFile == null) {
      return;
    }
    // Converted to native separators because it is passed to the external process and also gives
    // the dialog its default output directory.
    final String inputFilePath = FileUtil.toSystemDependentName(VirtualFileManager.extractPath(virtualFile.getPath()));
    final PhpClass phpClass = (PhpClass)actionContext[1];
    final String inputClassFQN = phpClass.getFQN();
    PhpUnitSkelgenGenerateTestDialog generateTestDialog =
      new PhpUnitSkelgenGenerateTestDialog(project, inputFilePath, inputClassFQN);
    generateTestDialog.show();
    // A cancelled dialog ends the action without running anything.
    if (generateTestDialog.isOK()) {
      // generate
      final String outputClassFQN = generateTestDialog.getOutputClassFQN();
      // For example, the directory "/src" and the file name "FooTest.php" become
      // "/src/FooTest.php" on Unix.
      final String outputFilePath = generateTestDialog.getOutputDirectory() +
                                    File.separator + generateTestDialog.getOutputFileName();
      final String message = PhpBundle.message("phpunit.generate.test.progress.title", phpClass.getName());
      // The final false makes the progress non-cancellable; the runnable's work is handed to the
      // UI thread and then to a pooled thread, as described inside.
      ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
        @Override
        public void run() {
          // Starting the process runs on the UI thread, while waiting for it runs on a pooled thread;
          // documents are saved first so the generator reads the current file contents from disk.
          UIUtil.invokeAndWaitIfNeeded(new Runnable() {
            @Override
            public void run() {
              FileDocumentManager.getInstance().saveAllDocuments();
              GeneralCommandLine generalCommandLine = new GeneralCommandLine();
              try {
                // Arguments are the optional --bootstrap pair, then --test, then "--", followed by
                // the input class, input file, output class and output file in that order.
                generalCommandLine.setExePath(pathToPhpUnitSkelgen);
                if (bootstrapFilePath != null) {
                  generalCommandLine.addParameter("--bootstrap");
                  generalCommandLine.addParameter(bootstrapFilePath);
                }
                generalCommandLine.addParameter("--test");
                generalCommandLine.addParameter("--");
                generalCommandLine.addParameter(PhpLangUtil.toPresentableFQN(inputClassFQN));
                generalCommandLine.addParameter(inputFilePath);
                generalCommandLine.addParameter(PhpLangUtil.toPresentableFQN(outputClassFQN));
                generalCommandLine.addParameter(outputFilePath);

                // createProcess throws ExecutionException if the executable cannot be started,
                // which leads to the balloon in the catch block.
                final OSProcessHandler processHandler = new OSProcessHandler(generalCommandLine.createProcess(),
                                                                               generalCommandLine.getCommandLineString());
                // Makes the console print the process exit code when the process terminates.
                ProcessTerminatedListener.attach(processHandler);
                final RunContentExecutor runContentExecutor = new RunContentExecutor(project, processHandler);
                // The console is not brought forward at start; it is activated only in the failure
                // branch below.
                runContentExecutor.withTitle(message).withActivateToolWindow(false);
                Filter[] filters = PhpExecutionUtil.getConsoleMessageFilters(project);
                for (Filter filter : filters) {
                  runContentExecutor.withFilter(filter);
                }
                runContentExecutor.run();

                ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
                  @Override
                  public void run() {
                    // Waits on a pooled thread until the process ends so that exitValue below does
                    // not throw for a still-running process.
                    processHandler.waitFor();

                    UIUtil.invokeLaterIfNeeded(new Runnable() {
                      @Override
                      public void run() {
                        // By this point waitFor has returned, so exitValue reads the finished
                        // process.
                        if (processHandler.getProcess().exitValue() == TEST_RUNNER_SUCCESS_EXIT_CODE) {
                          NOTIFICATION_GROUP.createNotification(PhpBundle.message(
                            "phpunit.generate.test.success", generateTestDialog.getOutputFileName()), MessageType.INFO).
                            notify(project);

                          // open the generated test file
                          VirtualFile outputFile = LocalFileSystem.getInstance().refreshAndFindFileByPath(outputFilePath);
                          if (outputFile != null && outputFile.isValid()) {
                            // refreshAndFindFileByPath makes the virtual file system see the file
                            // the external process just wrote; if it still cannot be found, only
                            // the notification is shown.
                            new OpenFileDescriptor(project, outputFile).navigate(true);
                          }
                        }
                        else {
                          NOTIFICATION_GROUP.createNotification(
                            PhpBundle.message("phpunit.generate.test.error.occurred.during.generation"), MessageType.ERROR).
                            notify(project);
                          runContentExecutor.activateToolWindow();
                        }
                      }
                    });
                  }
                });
              }
              catch (ExecutionException ex) {
                // No console is shown in this case because the process never started.
                LOG.debug(ex);
                NOTIFICATION_GROUP_BALLOON.createNotification(
                  PhpBundle.message("phpunit.generate.test.action.title"),
                  PhpBundle.message("phpunit.generate.test.error.occurred.during.generation"),
                  NotificationType.ERROR, null).notify(project);
              }
            }
          });
        }
      }, message, false, project);
    }
  }
}

/*
 * Describes Codeception as a PHP test framework type through one shared instance, returned by
 * getInstance. It gives its id, a localized display name, icon, help topic, test descriptor and
 * Composer package name. It also supplies a settings form decorator: that decorator sets a version
 * detector on every form and adds an info component for local configurations only.
 */
package com.jetbrains.php.codeception;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsSafe;
import com.jetbrains.php.testFramework.PhpTestDescriptor;
import com.jetbrains.php.testFramework.PhpTestFrameworkConfiguration;
import com.jetbrains.php.testFramework.PhpTestFrameworkFormDecorator;
import com.jetbrains.php.testFramework.PhpTestFrameworkType;
import com.jetbrains.php.testFramework.run.PhpTestFrameworkDefaultVersionDetector;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkBaseConfigurableForm;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkConfigurableForm;

import icons.CodeceptionIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CodeceptionFrameworkType extends PhpTestFrameworkType {

  @NonNls private static final String HELP_TOPIC = "reference.webide.settings.project.settings.php.codeception";

  @NonNls private static final String ID = "Codeception";

  /**
   * Detects the version by running the tool with the flags --no-ansi, --no-interaction and
   * --version, labelled with the localized display name and the id.
   */
  public static final PhpTestFrameworkDefaultVersionDetector VERSION_DETECTOR =
    new PhpTestFrameworkDefaultVersionDetector(new String[]{"--no-ansi", "--no-interaction", "--version"}, getIdText(), ID);

  @NonNls private static final String DOWNLOAD_LINK = "https://codeception.com/builds";

  /**
   * Shared by CodeceptionComposerConfig and any other caller of getInstance.
   */
  private static final PhpTestFrameworkType INSTANCE = new CodeceptionFrameworkType();

  public static @NotNull PhpTestFrameworkType getInstance() {
    return INSTANCE;
  }

  @Override
  public @NotNull String getDisplayName() {
    return getIdText();
  }

  @Override
  public @NotNull String getID() {
    return ID;
  }

  @Override
  public @NotNull Icon getIcon() {
    return CodeceptionIcons.Codeception;
  }

  @Nullable
  @Override
  public String getHelpTopic() {
    return HELP_TOPIC;
  }

  @Override
  public @Nullable PhpTestFrameworkFormDecorator getDecorator() {
    // A new decorator is built on each call; it carries the download link for the downloadable
    // form.
    return new PhpTestFrameworkFormDecorator.PhpDownloadableTestFormDecorator(DOWNLOAD_LINK) {
      @Override
      public @NotNull PhpTestFrameworkConfigurableForm decorate(Project project,
                                                                final @NotNull PhpTestFrameworkBaseConfigurableForm form) {
        PhpTestFrameworkConfiguration configuration = form.getConfiguration();

        // Only local configurations get a CodeceptionInfoComponent; remote ones are left without
        // it.
        if (configuration.isLocal()) {
          form.setAdditionalInfoComponent(new CodeceptionInfoComponent(project, form));
        }
        // The detector is set before the base decorate runs, so the form it returns already uses
        // it.
        form.setVersionDetector(VERSION_DETECTOR);
        return super.decorate(project, form);
      }
    };
  }

  @Override
  public @NotNull PhpTestDescriptor getDescriptor() {
    return CodeceptionTestDescriptor.INSTANCE;
  }

  @NlsSafe
  private static String getIdText() {
    // The display name is read from the bundle key, so the form title and the version detector
    // label show the same text.
    return CodeceptionBundle.message("codeception.configurable.component.display.name");
  }

  @Override
  public @NotNull String[] getComposerPackageNames() {
    // The same package name that CodeceptionComposerConfig passes to its base class.
    return new String[]{"codeception/codeception"};
  }
}

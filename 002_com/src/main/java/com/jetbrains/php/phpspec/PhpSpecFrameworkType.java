/*
 * Describes PhpSpec as a PHP test framework to the IDE's test-framework settings, as a singleton
 * supplying its id, display name, icon, help topic, Composer package and test descriptor. Enabling
 * or disabling it asks the project's PhpSpecLibraryService to refresh its library root. Its form
 * decorator adds a download link, a version detector that runs the tool with --version, and, for
 * local configurations only, a PhpSpecInfoComponent that lists spec suites.
 */
package com.jetbrains.php.phpspec;

import icons.PhpspecIcons;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.phpspec.library.PhpSpecLibraryService;
import com.jetbrains.php.testFramework.PhpTestDescriptor;
import com.jetbrains.php.testFramework.PhpTestFrameworkConfiguration;
import com.jetbrains.php.testFramework.PhpTestFrameworkFormDecorator;
import com.jetbrains.php.testFramework.PhpTestFrameworkType;
import com.jetbrains.php.testFramework.run.PhpTestFrameworkDefaultVersionDetector;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkBaseConfigurableForm;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkConfigurableForm;

import javax.swing.Icon;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpSpecFrameworkType extends PhpTestFrameworkType {
  @NonNls private static final String HELP_TOPIC = "reference.webide.settings.project.settings.php.phpspec";
  @NonNls
  private static final String DOWNLOAD_LINK = "https://github.com/phpspec/phpspec/releases";

  /**
   * The extra flags keep the version output free of colour codes and prompts; every decorated form
   * shares this single detector.
   */
  public static final PhpTestFrameworkDefaultVersionDetector VERSION_DETECTOR =
    new PhpTestFrameworkDefaultVersionDetector(new String[]{"--no-ansi", "--no-interaction", "--version"}, getIdText(), "PhpSpec");

  @NonNls private static final String ID = "PHPSpec";
  private static final PhpTestFrameworkType INSTANCE = new PhpSpecFrameworkType();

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
    return PhpspecIcons.Phpspec;
  }

  @Override
  public @Nullable String getHelpTopic() {
    return HELP_TOPIC;
  }

  @Override
  public void onEnable(@NotNull Project project, boolean enable) {
    // The enable flag is not read, so both enabling and disabling trigger the library-root
    // refresh.
    PhpSpecLibraryService.getInstance(project).ensureLibraryRootIsUpToDate();
  }

  @Override
  public @Nullable PhpTestFrameworkFormDecorator getDecorator() {
    // A new decorator is built on each call, carrying the release page as its download link.
    return new PhpTestFrameworkFormDecorator.PhpDownloadableTestFormDecorator(DOWNLOAD_LINK) {
      @Override
      public @NotNull PhpTestFrameworkConfigurableForm decorate(Project project,
                                                                @NotNull PhpTestFrameworkBaseConfigurableForm form) {
        PhpTestFrameworkConfiguration configuration = form.getConfiguration();
        // Remote configurations get no info component, so suite listing appears only for local
        // interpreters.
        if (configuration.isLocal()) {
          form.setAdditionalInfoComponent(new PhpSpecInfoComponent(project, form));
        }

        form.setVersionDetector(VERSION_DETECTOR);

        // The form is customized first, and the base decoration's result is what the settings page
        // receives.
        return super.decorate(project, form);
      }
    };
  }

  @Override
  public @NotNull PhpTestDescriptor getDescriptor() {
    return PhpSpecTestDescriptor.INSTANCE;
  }

  private static @Nls String getIdText() {
    // Shared by getDisplayName and the version detector, so both show the same localized name.
    return PhpSpecBundle.message("php.phpspec.run.display.name");
  }

  @Override
  public @NotNull String[] getComposerPackageNames() {
    // A fresh array is returned each call, so no caller can alter a shared one.
    return new String[]{"phpspec/phpspec"};
  }
}

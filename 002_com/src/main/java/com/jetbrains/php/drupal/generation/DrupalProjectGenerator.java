/*
 * Creates a Drupal module project from the new-project wizard. generateProject stores the wizard's
 * Drupal state in the project's DrupalDataService, then inside a write action writes an info file
 * and a .module file into the base directory from version-specific templates bundled as resources,
 * naming both after the directory. Files that already exist are left untouched. Once the project
 * is initialized, a later UI task refreshes the file system and opens both files, giving focus to
 * the .module file.
 */
package com.jetbrains.php.drupal.generation;

import com.intellij.platform.WebProjectTemplate;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.util.text.Strings;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.ProjectGeneratorPeer;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.PlatformUtils;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.drupal.DrupalVersion;
import com.jetbrains.php.drupal.settings.DrupalDataService;

import icons.DrupalIcons;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.swing.Icon;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrupalProjectGenerator extends WebProjectTemplate<DrupalProjectGeneratorSettings> {
  @NonNls
  private static final String HELP_ID = "reference.drupal.module.reference";

  @Override
  public String getId() {
    return "Drupal"; //NON-NLS
  }

  @Override
  public @Nls @NotNull String getName() {
    return DrupalBundle.message("drupal.drupal.module");
  }

  @Override
  public String getDescription() {
    return DrupalBundle.message("drupal.drupal.module");
  }

  @Override
  public Icon getIcon() {
    return DrupalIcons.Drupal;
  }

  @Override
  public @NotNull ProjectGeneratorPeer<DrupalProjectGeneratorSettings> createPeer() {
    return new DrupalProjectPeer();
  }

  /**
   * True only when running in PhpStorm, so this generator is the primary one there.
   */
  @Override
  public boolean isPrimaryGenerator() {
    return PlatformUtils.isPhpStorm();
  }

  @Override
  public void generateProject(@NotNull final Project project, @NotNull final VirtualFile baseDir, @NotNull DrupalProjectGeneratorSettings settings, @NotNull Module module) {
    DrupalDataService dataService = DrupalDataService.getInstance(project);
    // The version read in the write action and in the later task comes from this state, so it must
    // be stored first.
    dataService.setState(settings.getDrupalState());
    final String moduleName = baseDir.getName();
    // Both files are written in one try: an IOException on the info file skips the .module file
    // and shows an error dialog, and the refresh after the catch still runs.
    ApplicationManager.getApplication().runWriteAction(() -> {
      try {
        DrupalVersion drupalVersion = dataService.getVersion();
        generateInfoFile(moduleName, drupalVersion, baseDir);
        generateModuleFile(moduleName, drupalVersion, baseDir);
      }
      catch (IOException e1) {
        Messages.showErrorDialog(project, DrupalBundle.message("drupal.error.creating.drupal.module.0", e1.getMessage()), DrupalBundle.message("drupal.create.drupal.module"));
      }
      // Synchronous recursive refresh so the virtual file system sees the files written through
      // java.io.
      baseDir.refresh(false, true);
    });

    StartupManager.getInstance(project).runWhenProjectIsInitialized(
      () -> ApplicationManager.getApplication().invokeLater(() -> {
        baseDir.getFileSystem().refresh(false);
        // The info name follows the same rule as generateInfoFile: version number below 8 gives
        // .info, otherwise .info.yml; for module my_mod on version 7 this opens my_mod.info, then
        // my_mod.module.
        openFilesInEditor(project, baseDir, moduleName + (dataService.getVersion().getNumber() < 8 ? ".info" : ".info.yml"), moduleName + ".module");
      })
    );
  }


  private static void openFilesInEditor(Project project, VirtualFile baseDir, String... filenames) {
    if (baseDir == null) {
      return;
    }
    final PsiDirectory psiBaseDir = PsiManager.getInstance(project).findDirectory(baseDir);
    if (psiBaseDir != null) {
      for (String filename : filenames) {
        PsiFile file = psiBaseDir.findFile(filename);
        if (file != null) {
          // Only the name that is the same instance as the last array element requests focus;
          // names whose file is not found are skipped.
          file.navigate(Strings.areSameInstance(filename, filenames[filenames.length - 1]));
        }
      }
    }
  }

  private static void generateInfoFile(String moduleName, DrupalVersion drupalVersion, VirtualFile contentRoot) throws IOException {
    String fileName;
    switch (drupalVersion) {
      case SIX:
      case SEVEN:
        fileName = moduleName + ".info";
        break;
      case EIGHT:
      case NINE:
        fileName = moduleName + ".info.yml";
        break;
      default:
        // Reached only for a DrupalVersion constant not listed in the cases above.
        throw new IncompatibleClassChangeError();
    }
    File infoFile = new File(contentRoot.getPath(), fileName);
    // An existing info file is kept as is and nothing is written.
    if (infoFile.exists()) {
      return;
    }

    String info = loadTemplate("module.info", drupalVersion);
    String name = improveModuleName(moduleName);
    name = StringUtil.wordsToBeginFromUpperCase(name);
    // The first <Module name> placeholder is replaced only for a non-empty derived name; otherwise
    // the template text is written unchanged.
    if (!StringUtil.isEmpty(name)) {
      info = info.replaceFirst("<Module name>", name);
    }
    FileUtil.writeToFile(infoFile, info);
  }

  /**
   * Turns a directory name into words: each run of characters that are not letters or digits
   * becomes one space, a letter after it is upper-cased, and a space goes before an upper-case
   * letter that follows a lower-case one; my_customModule2x gives my Custom Module2x, a__b gives a
   * B; null or empty input gives null.
   */
  @Nullable
  private static String improveModuleName(String moduleName) {
    if (StringUtil.isEmpty(moduleName)) {
      return null;
    }

    // Twice the length covers the worst case of a space added before every character.
    StringBuilder builder = new StringBuilder(2 * moduleName.length());

    boolean wasLowercaseLetter = false;
    boolean wasSpace = false;
    for (char c : moduleName.toCharArray()) {
      if (!Character.isLetterOrDigit(c) && !wasSpace) {
        builder.append(' ');
        wasSpace = true;
        wasLowercaseLetter = false;
      }
      else if (!Character.isLetterOrDigit(c)) {
        continue;
      }
      else if (Character.isDigit(c)) {
        builder.append(c);
        wasSpace = false;
        wasLowercaseLetter = false;
      }
      else {
        if (wasSpace) {
          c = Character.toUpperCase(c);
        }

        // wasLowercaseLetter is cleared after the inserted space, so aBC gets only one space and
        // becomes a BC.
        if (wasLowercaseLetter && Character.isUpperCase(c)) {
          builder.append(' ').append(c);
          wasSpace = false;
          wasLowercaseLetter = false;
        }
        else {
          builder.append(c);
          wasSpace = false;
          wasLowercaseLetter = Character.isLowerCase(c);
        }
      }
    }

    return builder.toString();
  }

  /**
   * All listed versions use the same template name; the version only selects which resource is
   * read.
   */
  private static void generateModuleFile(String moduleName, DrupalVersion drupalVersion, VirtualFile contentRoot) throws IOException {
    switch (drupalVersion) {
      case SIX:
      case SEVEN:
      case EIGHT:
      case NINE:
        String fileName = moduleName + ".module";
        copyIfNotExist(contentRoot, fileName, "module.module", drupalVersion);
        break;
      default:
        throw new IncompatibleClassChangeError();
    }
  }

  /**
   * Writes the template only when the target file does not exist yet, so user files are never
   * overwritten.
   */
  private static void copyIfNotExist(VirtualFile contentRoot, String fileName, @NonNls String templateName, DrupalVersion drupalVersion)
    throws IOException {
    File newFile = new File(contentRoot.getPath(), fileName);
    if (newFile.exists()) {
      return;
    }

    String contents = loadTemplate(templateName, drupalVersion);
    FileUtil.writeToFile(newFile, contents);
  }

  /**
   * Builds the resource path from DrupalBundle's package plus templates/name.N.txt, where N is
   * drupalVersion.getNumber(), for example module.module.N.txt; the text is read as UTF-8 and
   * loadTextAndClose closes the reader.
   */
  private static String loadTemplate(@NonNls String name, DrupalVersion drupalVersion) throws IOException {
    @NonNls
    String resourceName = "/" + DrupalBundle.class.getPackage().getName().replace(".", "/") + "/templates/" + name + "." + drupalVersion.getNumber() + ".txt";

    InputStream inputStream = DrupalBundle.class.getResourceAsStream(resourceName);
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

    return FileUtil.loadTextAndClose(reader);
  }

  @Override
  public @Nullable String getHelpId() {
    return HELP_ID;
  }

}

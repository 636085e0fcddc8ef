/*
 * Reads Codeception YAML configuration files and turns each one into a Configuration holding its
 * tests directory, its namespace and the namespaces of its unit and functional suites. Files named
 * under "include" are queued and read in turn. The component keeps its own working list of
 * configurations, apart from the project settings, which it reads and writes through
 * CodeceptionSettingsManager when asked. printConfigurationsInfo renders that working list into a
 * styled document, one block per configuration. When no readable YAML file is found, the settings
 * manager's default configurations are returned instead.
 */
package com.jetbrains.php.codeception;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PathUtil;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.run.PhpRunUtil;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkBaseConfigurableForm;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkConfigurationInfoComponent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.yaml.YAMLFileType;
import org.jetbrains.yaml.YAMLUtil;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLMapping;
import org.jetbrains.yaml.psi.YAMLScalar;
import org.jetbrains.yaml.psi.YAMLSequence;
import org.jetbrains.yaml.psi.YAMLSequenceItem;
import org.jetbrains.yaml.psi.YAMLValue;

public final class CodeceptionInfoComponent extends PhpTestFrameworkConfigurationInfoComponent<CodeceptionSettingsManager.Configuration> {
  /**
   * Shown in place of any namespace that PhpLangUtil reports as the global one.
   */
  private static final @NotNull String GLOBAL_NAMESPACE = "<global namespace>";
  /**
   * Used by getFileName when the path has no name part; that name is then appended to every
   * include path of the file.
   */
  private static final @NotNull String DEFAULT_CONFIGURATION_FILENAME = "codeception.yml";
  private static final @NotNull String SUITE_CONFIGURATION_FILENAME_SUFFIX = ".suite.yml";
  // Suites whose '<suite>.suite.yml' files are read for a suite namespace
  private static final @NotNull List<String> CODECEPTION_SUFFIXES = List.of("unit", "functional");

  /**
   * Working list shown by printConfigurationsInfo; setConfigurations stores the given list as is
   * rather than filling this one.
   */
  private @NotNull List<CodeceptionSettingsManager.Configuration> myConfigurations = new ArrayList<>();

  public CodeceptionInfoComponent(@NotNull Project project, @Nullable PhpTestFrameworkBaseConfigurableForm form) {
    super(project, form);
  }

  protected @NotNull @Nls String getConfigurationsHeaderText() {
    return CodeceptionBundle.message("php.codeception.config.label");
  }

  /**
   * Every insert appends at doc.getLength(), so the output reads in call order; only values get
   * the given style, while labels and separators get no attributes.
   */
  protected void printConfigurationsInfo(@NotNull StyledDocument doc, @NotNull Style style, @NotNull String configDirectoryPath) throws BadLocationException {
    for (CodeceptionSettingsManager.Configuration configuration : myConfigurations) {
      doc.insertString(doc.getLength(), CodeceptionBundle.message("php.codeception.config.directory.label"), null);
      doc.insertString(doc.getLength(), " ", null);
      // The configuration directory is shown relative to configDirectoryPath, using '/'
      // separators.
      doc.insertString(doc.getLength(), FileUtil.getRelativePath(configDirectoryPath, configuration.getPath(), '/'), style);
      doc.insertString(doc.getLength(), "\n", null);

      doc.insertString(doc.getLength(), CodeceptionBundle.message("php.codeception.config.namespace.label"), null);
      doc.insertString(doc.getLength(), " ", null);
      doc.insertString(doc.getLength(), getNamespacePresentation(configuration.getNamespace()), style);

      // A suite with no namespace writes nothing at all, so a block may have only its directory
      // and namespace lines.
      for (String suiteName : CODECEPTION_SUFFIXES) {
        String suiteNamespace = configuration.getSuiteNamespace(suiteName);

        if (suiteNamespace != null) {
          // The newline goes before each suite line because the namespace line above has no
          // trailing newline; the closing "\n\n" then ends the block and leaves one blank line.
          doc.insertString(doc.getLength(), "\n", null);

          String label = CodeceptionBundle.message("php.codeception.config.suite_namespace.label", StringUtil.capitalize(suiteName));
          doc.insertString(doc.getLength(), label, null);
          doc.insertString(doc.getLength(), " ", null);
          doc.insertString(doc.getLength(), getNamespacePresentation(suiteNamespace), style);
        }
      }

      doc.insertString(doc.getLength(), "\n\n", null);
    }
  }

  private static @NotNull String getNamespacePresentation(@NotNull String namespace) {
    return PhpLangUtil.isGlobalNamespaceName(namespace) ? GLOBAL_NAMESPACE : namespace;
  }

  public List<CodeceptionSettingsManager.Configuration> analyzeConfigurationFile(@NotNull String configurationPath) {
    return getConfigurations(myProject, configurationPath);
  }

  public @NotNull List<CodeceptionSettingsManager.Configuration> getDefaultConfigurations() {
    return CodeceptionSettingsManager.getInstance(myProject).getDefaultConfigurations();
  }

  public @NotNull List<CodeceptionSettingsManager.Configuration> getConfigurations() {
    return myConfigurations;
  }

  public @NotNull List<CodeceptionSettingsManager.Configuration> getConfigurationsFromSettings() {
    return CodeceptionSettingsManager.getInstance(myProject).getConfigurations();
  }

  public void setConfigurations(@NotNull List<CodeceptionSettingsManager.Configuration> configurations) {
    myConfigurations = configurations;
  }

  public void setConfigurationsToSettings(@NotNull List<CodeceptionSettingsManager.Configuration> configurations) {
    CodeceptionSettingsManager.getInstance(myProject).updateConfigurations(configurations);
  }

  @Override
  protected String getConfigurationPath(@NotNull CodeceptionSettingsManager.Configuration configuration) {
    return configuration.getPath();
  }

  /**
   * Walks the include graph breadth-first from path; processedFiles stops a file that is included
   * twice, or in a cycle, from being read again.
   */
  public static @NotNull List<CodeceptionSettingsManager.Configuration> getConfigurations(@NotNull Project project, @NotNull String path) {
    List<CodeceptionSettingsManager.Configuration> configurations = new ArrayList<>();

    Queue<String> pathQueue = new ArrayDeque<>();
    Set<PsiFile> processedFiles = new HashSet<>();
    pathQueue.add(path);

    while (!pathQueue.isEmpty()) {
      String filePath = pathQueue.poll();
      PsiFile file = PhpRunUtil.findPsiFile(project, filePath);

      // Paths that resolve to no file, to a non-YAML file or to an already processed file are
      // dropped without producing a configuration.
      if (file == null || file.getFileType() != YAMLFileType.YML || !processedFiles.add(file)) {
        continue;
      }

      // The configuration's path starts as the config file's own directory and is replaced only if
      // a "paths" mapping names "tests".
      String configDirectoryPath = PathUtil.getParentPath(filePath);
      String configFileName = getFileName(filePath);
      CodeceptionSettingsManager.Configuration configuration = new CodeceptionSettingsManager.Configuration(configDirectoryPath);

      for (YAMLKeyValue topLevelKey : YAMLUtil.getTopLevelKeys((YAMLFile)file)) {
        switch (topLevelKey.getKeyText()) {
          case "include" -> {
            if (topLevelKey.getValue() instanceof YAMLSequence sequence) {
              for (YAMLSequenceItem sequenceItem : sequence.getItems()) {
                YAMLValue includePathValue = sequenceItem.getValue();

                if (includePathValue == null) {
                  continue;
                }

                // The item text is first combined with the current file's name and then with the
                // config directory, so an item "modules/api" in "/p/codeception.yml" leads to a
                // "codeception.yml" under "modules/api" inside "/p"; scalars give their unquoted
                // text, other values their raw text.
                String includeFilePath = CodeceptionSettingsManager.Configuration.concatPaths(configDirectoryPath,
                                                                                              CodeceptionSettingsManager.Configuration.concatPaths(
                                                                                                includePathValue instanceof YAMLScalar scalar ? scalar.getTextValue() : includePathValue.getText(), configFileName));
                pathQueue.add(includeFilePath);
              }
            }
          }
          // Only a mapping with a "tests" key changes the path; the continue below moves on to the
          // next top-level key.
          case "paths" -> {
            if (topLevelKey.getValue() instanceof YAMLMapping mapping) {
              YAMLKeyValue testDirectory = mapping.getKeyValueByKey("tests");

              if (testDirectory == null) {
                continue;
              }

              configuration.setPath(CodeceptionSettingsManager.Configuration.concatPaths(configDirectoryPath, testDirectory.getValueText()));
            }
          }
          // A non-scalar namespace value is ignored, leaving whatever namespace the Configuration
          // already had.
          case "namespace" -> {
            if (topLevelKey.getValue() instanceof YAMLScalar scalar) {
              configuration.setNamespace(scalar.getTextValue());
            }
          }
        }
      }

      // Suite files are looked up in the tests directory as set above, for example
      // "<tests>/unit.suite.yml".
      String configurationDirectory = configuration.getPath();

      for (String suiteName : CODECEPTION_SUFFIXES) {
        PsiFile suiteConfig = PhpRunUtil.findPsiFile(project,
                                                     CodeceptionSettingsManager.Configuration.concatPaths(configurationDirectory,
                                                                                                          suiteName +
                                                                                                          SUITE_CONFIGURATION_FILENAME_SUFFIX));

        if (suiteConfig != null && suiteConfig.getFileType() == YAMLFileType.YML) {
          // `suite_namespace` takes precedence over `namespace`
          YAMLKeyValue namespaceKeyValue = ObjectUtils.chooseNotNull(YAMLUtil.getQualifiedKeyInFile(((YAMLFile)suiteConfig), "suite_namespace"),
                                                                     YAMLUtil.getQualifiedKeyInFile((YAMLFile)suiteConfig, "namespace"));

          // A suite file with neither key records no suite namespace for that suite.
          if (namespaceKeyValue == null) {
            continue;
          }

          YAMLValue namespaceValue = namespaceKeyValue.getValue();

          if (namespaceValue instanceof YAMLScalar) {
            configuration.setSuiteNamespace(suiteName, ((YAMLScalar)namespaceValue).getTextValue());
          }
        }
      }

      // Each YAML file that passed the check above adds a configuration, even if it has none of
      // the known keys.
      configurations.add(configuration);
    }

    // The list is empty only when no file passed the check, for example when path itself does not
    // exist.
    return configurations.isEmpty() ? CodeceptionSettingsManager.getInstance(project).getDefaultConfigurations() : configurations;
  }

  /**
   * Returns the last path segment, or DEFAULT_CONFIGURATION_FILENAME when that segment is empty.
   */
  private static @NotNull String getFileName(@NotNull String path) {
    String name = PathUtil.getFileName(path);

    return !name.isEmpty() ? name : DEFAULT_CONFIGURATION_FILENAME;
  }
}

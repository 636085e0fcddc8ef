/*
 * Shows and collects PhpSpec suite configurations for the test-framework settings form.
 * getSpecSuites reads the top-level suites mapping of a YAML config file into
 * PhpSpecSuiteConfiguration objects rooted at the file's directory, falling back to the settings
 * manager's default suites when it finds none. The component keeps the current list in mySuites,
 * filled by setConfigurations and read by getConfigurations. It exchanges that list with the
 * project's PhpSpecSettingsManager through getConfigurationsFromSettings and
 * setConfigurationsToSettings, and printConfigurationsInfo renders each suite into a styled text
 * document.
 */
package com.jetbrains.php.phpspec;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.util.PathUtil;
import com.jetbrains.php.run.PhpRunUtil;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkBaseConfigurableForm;
import com.jetbrains.php.testFramework.ui.PhpTestFrameworkConfigurationInfoComponent;

import java.util.ArrayList;
import java.util.List;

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
import org.jetbrains.yaml.psi.YAMLValue;

public class PhpSpecInfoComponent extends PhpTestFrameworkConfigurationInfoComponent<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> {
  public static final String DEFAULT_PREFIX = "spec";
  /**
   * Fixed text rather than a bundle message, printed in place of the namespace for a suite whose
   * namespace is null or empty.
   */
  public static final @NotNull String WITHOUT_NAMESPACE = "Default configuration";

  /**
   * Starts empty, so nothing is printed until setConfigurations runs; that method stores the
   * caller's list itself, not a copy.
   */
  private @NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> mySuites = new ArrayList<>();

  public PhpSpecInfoComponent(@NotNull Project project, @Nullable PhpTestFrameworkBaseConfigurableForm<?> form) {
    super(project, form);
  }

  @Override
  protected @NotNull @Nls String getConfigurationsHeaderText() {
    return PhpSpecBundle.message("php.phpspec.config.label");
  }

  @Override
  protected void printConfigurationsInfo(@NotNull StyledDocument textDocument,
                                         @NotNull Style style,
                                         @NotNull String configDirectoryPath) throws BadLocationException {
    // Each suite becomes three lines (namespace, prefix, path) plus a blank line, with labels
    // unstyled and values in the given style. Every insert appends at the current length, which
    // keeps that order.
    for (PhpSpecSettingsManager.PhpSpecSuiteConfiguration phpSpecSuiteConfiguration : mySuites) {
      // isNotEmpty treats null and an empty string alike, so both get WITHOUT_NAMESPACE.
      if (StringUtil.isNotEmpty(phpSpecSuiteConfiguration.getNamespace())) {
        textDocument.insertString(textDocument.getLength(), PhpSpecBundle.message("php.phpspec.config.namespace.label"), null);
        textDocument.insertString(textDocument.getLength(), " ", null);
        textDocument.insertString(textDocument.getLength(), phpSpecSuiteConfiguration.getNamespace(), style);
      }
      else {
        textDocument.insertString(textDocument.getLength(), WITHOUT_NAMESPACE, null);
      }
      textDocument.insertString(textDocument.getLength(), "\n", null);
      textDocument.insertString(textDocument.getLength(), PhpSpecBundle.message("php.phpspec.config.prefix.label"), null);
      textDocument.insertString(textDocument.getLength(), " ", null);
      textDocument.insertString(textDocument.getLength(), phpSpecSuiteConfiguration.getSpecPrefix(), style);
      textDocument.insertString(textDocument.getLength(), "\n", null);
      textDocument.insertString(textDocument.getLength(), PhpSpecBundle.message("php.phpspec.config.path.label"), null);
      textDocument.insertString(textDocument.getLength(), " ", null);
      // Shows the full path, which is also what getConfigurationPath returns for this suite.
      textDocument.insertString(textDocument.getLength(), phpSpecSuiteConfiguration.getFullPath(), style);
      textDocument.insertString(textDocument.getLength(), "\n\n", null);
    }
  }

  @Override
  public List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> analyzeConfigurationFile(@NotNull String configurationPath) {
    return getSpecSuites(myProject, configurationPath);
  }

  @Override
  public @NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> getDefaultConfigurations() {
    return PhpSpecSettingsManager.getInstance(myProject).getDefaultSuites();
  }

  @Override
  public @NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> getConfigurations() {
    return mySuites;
  }

  @Override
  public @NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> getConfigurationsFromSettings() {
    return PhpSpecSettingsManager.getInstance(myProject).getSuites();
  }

  @Override
  protected String getConfigurationPath(PhpSpecSettingsManager.@NotNull PhpSpecSuiteConfiguration configuration) {
    return configuration.getFullPath();
  }

  @Override
  public void setConfigurations(@NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> configurations) {
    mySuites = configurations;
  }

  @Override
  public void setConfigurationsToSettings(@NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> configurations) {
    PhpSpecSettingsManager.getInstance(myProject).updateSuites(configurations);
  }

  public static @NotNull List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> getSpecSuites(@NotNull Project project,
                                                                                              @NotNull String path) {
    // A null result means no PSI file was found for the path, and parsing is skipped.
    PsiFile psiFile = PhpRunUtil.findPsiFile(project, path);
    List<PhpSpecSettingsManager.PhpSpecSuiteConfiguration> specSuiteConfigurations = new ArrayList<>();

    // Only files of the YML file type are parsed; any other file falls through to the defaults.
    if (psiFile != null && psiFile.getFileType() == YAMLFileType.YML) {
      for (YAMLKeyValue topLevelKey : YAMLUtil.getTopLevelKeys((YAMLFile)psiFile)) {
        // Only the top-level suites key is read; if it occurs more than once, the suites under
        // each occurrence are appended.
        if ("suites".equals(topLevelKey.getKeyText())) {
          YAMLValue value = topLevelKey.getValue();
          // A suites value that is not a mapping, such as a list or a scalar, adds nothing.
          if (value instanceof YAMLMapping) {
            // Every suite is anchored at the config file's parent directory, so /proj/phpspec.yml
            // gives /proj.
            String directoryPath = PathUtil.getParentPath(path);
            for (YAMLKeyValue suiteEntry : ((YAMLMapping)value).getKeyValues()) {
              PhpSpecSettingsManager.PhpSpecSuiteConfiguration phpSpecSuiteConfiguration =
                new PhpSpecSettingsManager.PhpSpecSuiteConfiguration(directoryPath);
              YAMLValue suiteEntryValue = suiteEntry.getValue();
              if (suiteEntryValue instanceof YAMLMapping) {
                for (YAMLKeyValue suiteConfEntry : ((YAMLMapping)suiteEntryValue).getKeyValues()) {
                  // Unknown keys are ignored, and a repeated key keeps its last value because the
                  // later setter call overwrites the earlier one.
                  switch (suiteConfEntry.getKeyText()) {
                    case "namespace":
                      phpSpecSuiteConfiguration.setNamespace(suiteConfEntry.getValueText());
                      break;
                    case "spec_path":
                      phpSpecSuiteConfiguration.setSpecPath(suiteConfEntry.getValueText());
                      break;
                    case "spec_prefix":
                      phpSpecSuiteConfiguration.setSpecPrefix(suiteConfEntry.getValueText());
                      break;
                  }
                }
              }
              else if (suiteEntryValue instanceof YAMLScalar) {
                // a plain scalar suite value is taken as the namespace
                phpSpecSuiteConfiguration.setNamespace(((YAMLScalar)suiteEntryValue).getTextValue());
              }
              // A suite is added even when its value is neither a mapping nor a scalar, such as an
              // empty entry, and then holds only the directory and constructor defaults.
              specSuiteConfigurations.add(phpSpecSuiteConfiguration);
            }
          }
        }
      }
    }

    // An empty result, whether from a missing file, a non-YAML file or an empty suites mapping, is
    // replaced by the settings manager's default suites.
    return specSuiteConfigurations.isEmpty() ? PhpSpecSettingsManager.getInstance(project).getDefaultSuites() : specSuiteConfigurations;
  }
}

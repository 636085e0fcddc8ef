// Stand-in for the host's PhpTestRunnerSettings: what a PHP test run covers.
package com.jetbrains.php.testFramework.run;

import org.jetbrains.annotations.Nullable;

public class PhpTestRunnerSettings {
  public enum Scope {
    Directory, File, Method, Type, ConfigurationFile
  }

  private Scope myScope = Scope.Directory;
  private String mySelectedType;
  private String myDirectoryPath;
  private String myFilePath;
  private String myConfigurationFilePath;
  private boolean myUseAlternativeConfigurationFile;

  public @Nullable String getFilePath() {
    return myFilePath;
  }

  public void setFilePath(@Nullable String filePath) {
    myFilePath = filePath;
  }

  public @Nullable String getConfigurationFilePath() {
    return myConfigurationFilePath;
  }

  public void setConfigurationFilePath(@Nullable String configurationFilePath) {
    myConfigurationFilePath = configurationFilePath;
  }

  public boolean isUseAlternativeConfigurationFile() {
    return myUseAlternativeConfigurationFile;
  }

  public void setUseAlternativeConfigurationFile(boolean useAlternativeConfigurationFile) {
    myUseAlternativeConfigurationFile = useAlternativeConfigurationFile;
  }

  public Scope getScope() {
    return myScope;
  }

  public void setScope(Scope scope) {
    myScope = scope;
  }

  public @Nullable String getSelectedType() {
    return mySelectedType;
  }

  public void setSelectedType(@Nullable String selectedType) {
    mySelectedType = selectedType;
  }

  public @Nullable String getDirectoryPath() {
    return myDirectoryPath;
  }

  public void setDirectoryPath(@Nullable String directoryPath) {
    myDirectoryPath = directoryPath;
  }
}

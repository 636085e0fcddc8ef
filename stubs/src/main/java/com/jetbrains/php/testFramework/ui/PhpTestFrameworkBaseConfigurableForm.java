// Stand-in for the host's PhpTestFrameworkBaseConfigurableForm: a framework's settings form for one configuration.
package com.jetbrains.php.testFramework.ui;

import com.jetbrains.php.testFramework.PhpTestFrameworkConfiguration;
import com.jetbrains.php.testFramework.run.PhpTestFrameworkDefaultVersionDetector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpTestFrameworkBaseConfigurableForm<T extends PhpTestFrameworkConfiguration> implements PhpTestFrameworkConfigurableForm {
  private final T myConfiguration;
  private @Nullable PhpTestFrameworkConfigurationInfoComponent<?> myInfoComponent;
  private @Nullable PhpTestFrameworkDefaultVersionDetector myVersionDetector;

  public PhpTestFrameworkBaseConfigurableForm(@NotNull T configuration) {
    myConfiguration = configuration;
  }

  public @NotNull T getConfiguration() {
    return myConfiguration;
  }

  public @Nullable PhpTestFrameworkConfigurationInfoComponent<?> getAdditionalInfoComponent() {
    return myInfoComponent;
  }

  public void setAdditionalInfoComponent(@Nullable PhpTestFrameworkConfigurationInfoComponent<?> component) {
    myInfoComponent = component;
  }

  public @Nullable PhpTestFrameworkDefaultVersionDetector getVersionDetector() {
    return myVersionDetector;
  }

  public void setVersionDetector(@Nullable PhpTestFrameworkDefaultVersionDetector versionDetector) {
    myVersionDetector = versionDetector;
  }
}

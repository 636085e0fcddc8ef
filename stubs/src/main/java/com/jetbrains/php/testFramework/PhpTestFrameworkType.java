// Stand-in for the host's PhpTestFrameworkType: a PHP test framework, registered under com.jetbrains.php.testFrameworkType.
package com.jetbrains.php.testFramework;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.util.List;

public abstract class PhpTestFrameworkType {
  public static final ExtensionPointName<PhpTestFrameworkType> EP_NAME = ExtensionPointName.create("com.jetbrains.php.testFrameworkType");

  public static @NotNull List<PhpTestFrameworkType> getTestFrameworkTypes() {
    return EP_NAME.getExtensionList();
  }

  public abstract @NotNull String getDisplayName();

  public abstract @NotNull String getID();

  public abstract @NotNull Icon getIcon();

  public @Nullable String getHelpTopic() {
    return null;
  }

  public void onEnable(@NotNull Project project, boolean enable) {
  }

  public abstract @Nullable PhpTestFrameworkFormDecorator getDecorator();

  public abstract @NotNull PhpTestDescriptor getDescriptor();

  public @NotNull String[] getComposerPackageNames() {
    return new String[0];
  }
}

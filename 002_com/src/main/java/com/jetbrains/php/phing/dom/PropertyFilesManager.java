package com.jetbrains.php.phing.dom;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads properties files for the property task. Without a registered manager the task loads the
 * file as java.util.Properties itself.
 */
public interface PropertyFilesManager {
  /**
   * Managers are found under this extension point name, so an implementation registered under any
   * other name is never used. Renaming it here stops every registered manager from being found.
   */
  ExtensionPointName<PropertyFilesManager> EP = ExtensionPointName.create("com.jetbrains.php.phing.propertyFilesManager");

  /**
   * The declaration of the property in the file, or null when the file lacks it.
   */
  @Nullable
  PsiElement findProperty(@NotNull PsiFileSystemItem file, @NotNull String propertyName);

  /**
   * Puts every property of the file, by name, into the result.
   */
  void collectProperties(@NotNull PsiFileSystemItem file, @NotNull Map<String, String> result);
}

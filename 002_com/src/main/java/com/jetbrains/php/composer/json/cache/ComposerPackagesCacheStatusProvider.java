package com.jetbrains.php.composer.json.cache;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where the composer packages cache came from, as the last reload left it, with the project and
 * config file it was reloaded for.
 */
public class ComposerPackagesCacheStatusProvider {
  public enum Status { REFRESHING, PACKAGIST, COMPOSER, EMPTY, NOT_DEFINED, INVALID_JSON }

  /**
   * The status is NOT_DEFINED until the first setStatus call.
   */
  private volatile Status myStatus = Status.NOT_DEFINED;
  private volatile Project myProject;
  private volatile PsiFile myConfigFile;

  public static ComposerPackagesCacheStatusProvider getInstance() {
    return ApplicationManager.getApplication().getService(ComposerPackagesCacheStatusProvider.class);
  }

  /**
   * Each call replaces all three values. A null project or file clears the one kept from an
   * earlier call.
   */
  public void setStatus(@NotNull Status status, @Nullable Project project, @Nullable PsiFile configFile) {
    myStatus = status;
    myProject = project;
    myConfigFile = configFile;
  }

  public @NotNull Status getStatus() {
    return myStatus;
  }

  public @Nullable Project getProject() {
    return myProject;
  }

  public @Nullable PsiFile getConfigFile() {
    return myConfigFile;
  }
}

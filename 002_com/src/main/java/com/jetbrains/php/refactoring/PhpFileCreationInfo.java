/*
 * Validates a target for a new file and, only if it passes, wraps the directory and file name.
 * Because the constructor is private, every instance comes from generateConfiguration. The checks
 * run in order, a missing directory first, and each failure throws PhpFilePathValidationException
 * with a localized message.
 */
package com.jetbrains.php.refactoring;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.refactoring.validation.PhpFilePathValidationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Where a refactoring creates a new file: a directory and a file name not yet taken in it.
 */
public final class PhpFileCreationInfo {
  private final PsiDirectory myDirectory;
  private final String myFileName;

  private PhpFileCreationInfo(@NotNull PsiDirectory directory, @NotNull String fileName) {
    myDirectory = directory;
    myFileName = fileName;
  }

  public static @NotNull PhpFileCreationInfo generateConfiguration(@NotNull Project project, @Nullable PsiDirectory directory,
                                                                   @NotNull String fileName) throws PhpFilePathValidationException {
    if (directory == null) {
      throw new PhpFilePathValidationException(PhpBundle.message("refactoring.validation.no.target.directory"));
    }
    // Only this directory is searched, and only at this moment, so a file created afterwards under
    // the same name is not caught here.
    if (directory.findFile(fileName) != null) {
      throw new PhpFilePathValidationException(PhpBundle.message("refactoring.validation.file.exists", fileName));
    }
    return new PhpFileCreationInfo(directory, fileName);
  }

  public @NotNull PsiDirectory getDirectory() {
    return myDirectory;
  }

  public @NotNull String getFileName() {
    return myFileName;
  }
}

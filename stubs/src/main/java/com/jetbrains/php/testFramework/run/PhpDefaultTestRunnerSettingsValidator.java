// Stand-in for the host's PhpDefaultTestRunnerSettingsValidator: which files, suite types and test names a run may name.
package com.jetbrains.php.testFramework.run;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class PhpDefaultTestRunnerSettingsValidator {
  public interface PhpTestMethodFinder {
    boolean find(@NotNull PsiFile file, @NotNull String name);
  }

  private final List<String> myTypes;

  public PhpDefaultTestRunnerSettingsValidator(@NotNull List<FileType> fileTypes, @NotNull PhpTestMethodFinder methodFinder,
                                               boolean directoryAllowed, boolean methodAllowed) {
    this(fileTypes, List.of(), methodFinder, directoryAllowed, methodAllowed);
  }

  public PhpDefaultTestRunnerSettingsValidator(@NotNull List<FileType> fileTypes, @NotNull List<String> types,
                                               @NotNull PhpTestMethodFinder methodFinder,
                                               boolean directoryAllowed, boolean methodAllowed) {
    myTypes = types;
  }

  /** Null when the suite type is one of the known ones, else why not. */
  public @Nullable String isTypeValid(@Nullable String type) {
    return myTypes.contains(type) ? null : "Unknown test type: " + type;
  }
}

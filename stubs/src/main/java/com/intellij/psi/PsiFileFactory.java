// Stand-in for the host's PsiFileFactory: no language parser is loaded, so no file is made from text.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;

public class PsiFileFactory {
  private static final PsiFileFactory INSTANCE = new PsiFileFactory();

  public static PsiFileFactory getInstance(Project project) {
    PsiFileFactory service = project.getService(PsiFileFactory.class);
    return service != null ? service : INSTANCE;
  }

  public PsiFile createFileFromText(@NotNull String name, @NotNull FileType fileType, @NotNull CharSequence text,
                                    long modificationStamp, boolean eventSystemEnabled) {
    return null;
  }

  public PsiFile createFileFromText(@NotNull String name, @NotNull Language language, @NotNull CharSequence text) {
    return null;
  }
}

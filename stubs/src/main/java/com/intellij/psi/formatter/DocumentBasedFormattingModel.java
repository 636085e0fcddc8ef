// Stand-in for the host's DocumentBasedFormattingModel.
package com.intellij.psi.formatter;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;

public class DocumentBasedFormattingModel implements FormattingModel {
  private final Block myRootBlock;

  public DocumentBasedFormattingModel(@NotNull Block rootBlock, Project project, @NotNull CodeStyleSettings settings,
                                      @NotNull FileType fileType, @NotNull PsiFile file) {
    // Keeps only the root block; the platform's model also edits the file's document.
    myRootBlock = rootBlock;
  }

  @Override
  public @NotNull Block getRootBlock() {
    return myRootBlock;
  }
}

/*
 * PSI root of a Twig file: it is built on a file view provider in the Twig language and reports
 * the single Twig file type.
 */
package com.jetbrains.twig;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;

public class TwigFile extends PsiFileBase {
  public TwigFile(@NotNull FileViewProvider viewProvider) {
    super(viewProvider, TwigLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return TwigFileType.INSTANCE;
  }
}

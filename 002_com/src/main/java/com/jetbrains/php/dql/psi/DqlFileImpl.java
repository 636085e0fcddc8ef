/*
 * Root file node for query-language sources: it ties the file view to the query language and
 * reports the matching file type.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.jetbrains.php.dql.DqlFileType;
import com.jetbrains.php.dql.DqlLanguage;

import org.jetbrains.annotations.NotNull;

public class DqlFileImpl extends PsiFileBase {
  public DqlFileImpl(@NotNull FileViewProvider viewProvider) {
    // The language passed here selects which parser definition builds the tree under this file.
    super(viewProvider, DqlLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return DqlFileType.INSTANCE;
  }
}

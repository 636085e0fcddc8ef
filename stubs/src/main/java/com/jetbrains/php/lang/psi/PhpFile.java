// Stand-in for the host's PhpFile.
package com.jetbrains.php.lang.psi;

import com.jetbrains.php.lang.PhpFileType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

public interface PhpFile extends PsiFile, PhpPsiElement {
  @Override
  @NotNull String getName();

  @NotNull Map<String, PhpNamedElement> getTopLevelDefs();

  @Override
  default @NotNull FileType getFileType() {
    return PhpFileType.INSTANCE;
  }
}

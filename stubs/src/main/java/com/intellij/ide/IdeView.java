// Stand-in for the host's IdeView: the directories a view offers new files to go in.
package com.intellij.ide;

import com.intellij.psi.PsiDirectory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IdeView {
  PsiDirectory @NotNull [] getDirectories();

  @Nullable PsiDirectory getOrChooseDirectory();
}

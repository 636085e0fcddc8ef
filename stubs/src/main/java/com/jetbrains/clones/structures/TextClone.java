// Stand-in for the host's TextClone: a duplicated fragment, a range of a file.
package com.jetbrains.clones.structures;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;

public class TextClone {
  private final VirtualFile myFile;
  private final TextRange myTextRange;

  public TextClone(@NotNull VirtualFile file, @NotNull TextRange textRange) {
    myFile = file;
    myTextRange = textRange;
  }

  public @NotNull VirtualFile getFile() {
    return myFile;
  }

  public @NotNull TextRange getTextRange() {
    return myTextRange;
  }
}

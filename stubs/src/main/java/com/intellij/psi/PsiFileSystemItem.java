// Stand-in for the host's PsiFileSystemItem: a file or directory seen as a PSI element.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.IncorrectOperationException;

import java.io.IOException;

public interface PsiFileSystemItem extends PsiNamedElement {
  String getName();

  VirtualFile getVirtualFile();

  /** Deletes the file, or the folder with all it holds; a file made from text is a root that cannot be deleted. */
  @Override
  default void delete() throws IncorrectOperationException {
    if (getVirtualFile() == null) PsiNamedElement.super.delete();
    else {
      try {
        getVirtualFile().delete(this);
      }
      catch (IOException e) {
        throw new IncorrectOperationException(e.getMessage());
      }
    }
  }
}

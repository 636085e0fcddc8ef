// Stand-in for the host's PsiFile: the parsed tree of a file.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.Nullable;

public interface PsiFile extends PsiFileSystemItem {
  PsiFile[] EMPTY_ARRAY = new PsiFile[0];

  @Override
  @NotNull String getName();

  @Override
  @Nullable VirtualFile getVirtualFile();

  @Override
  default PsiElement getContext() {
    return null;
  }

  default @NotNull FileType getFileType() {
    VirtualFile file = getVirtualFile();
    return file != null ? FileTypeRegistry.getInstance().getFileTypeByFile(file) : UnknownFileType.INSTANCE;
  }

  /** The leaf of the file's tree at the offset. */
  default @Nullable PsiElement findElementAt(int offset) {
    ASTNode node = getNode();
    if (node == null || offset < 0 || offset >= node.getTextLength()) return null;
    while (node.getFirstChildNode() != null) {
      ASTNode child = node.getFirstChildNode();
      while (child.getTreeNext() != null && child.getStartOffset() + child.getTextLength() <= offset) child = child.getTreeNext();
      node = child;
    }
    return node.getPsi();
  }

  /** No editor is open to show the file in. */
  default void navigate(boolean requestFocus) {
  }

  /**
   * Null by default; in the IDE every file has a view provider.
   */
  default FileViewProvider getViewProvider() {
    return null;
  }

  /** The file this one was copied from; a file that is no copy is its own original. */
  default PsiFile getOriginalFile() {
    return this;
  }

  /** The folder of the file's virtual file; a file made from text has none. */
  default @Nullable PsiDirectory getContainingDirectory() {
    VirtualFile parent = getVirtualFile() == null ? null : getVirtualFile().getParent();
    return parent == null ? null : getManager().findDirectory(parent);
  }
}

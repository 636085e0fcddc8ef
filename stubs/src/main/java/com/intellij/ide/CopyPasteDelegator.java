// Stand-in for the host's CopyPasteDelegator: clipboard providers over a view's selected elements; files and folders
// copied are pasted into the context's target directory.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class CopyPasteDelegator {
  /** The elements copied last: the host's one PSI clipboard. */
  private static PsiElement[] ourElements = PsiElement.EMPTY_ARRAY;
  private final CopyProvider myCopyProvider = new CopyProvider() {
    @Override
    public void performCopy(@NotNull DataContext dataContext) {
      ourElements = getSelectedElements(dataContext);
    }
  };
  private final CutProvider myCutProvider = new CutProvider() {};
  private final PasteProvider myPasteProvider = new PasteProvider() {
    @Override
    public void performPaste(@NotNull DataContext dataContext) {
      if (!(LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(dataContext) instanceof PsiDirectory directory)) return;
      Path target = directory.getVirtualFile().toNioPath();
      try {
        // Files are copied on disk through NIO with no dialog and no file-system refresh, while
        // the host goes through its copy handlers, and a name already in the target makes
        // Files.copy throw.
        for (PsiElement element : ourElements) {
          if (!(element instanceof PsiFileSystemItem item)) continue;
          Path from = item.getVirtualFile().toNioPath();
          Path to = target.resolve(from.getFileName());
          if (Files.isDirectory(from)) FileUtil.copyDir(from.toFile(), to.toFile());
          else Files.copy(from, to);
        }
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  };

  public CopyPasteDelegator(@NotNull Project project, @NotNull JComponent component) {
  }

  protected abstract PsiElement @NotNull [] getSelectedElements(@NotNull DataContext dataContext);

  public @NotNull CopyProvider getCopyProvider() {
    return myCopyProvider;
  }

  public @NotNull CutProvider getCutProvider() {
    return myCutProvider;
  }

  public @NotNull PasteProvider getPasteProvider() {
    return myPasteProvider;
  }
}

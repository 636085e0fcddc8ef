// Stand-in for the host's CopyPasteDelegator: clipboard providers over a view's selected elements; files and folders
// copied or cut are pasted into the context's target directory.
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
  /** The elements copied or cut last, and whether they were cut: the host's one PSI clipboard. */
  private static PsiElement[] ourElements = PsiElement.EMPTY_ARRAY;
  private static boolean ourCut;
  private final CopyProvider myCopyProvider = new CopyProvider() {
    @Override
    public void performCopy(@NotNull DataContext dataContext) {
      remember(getSelectedElements(dataContext), false);
    }

    @Override
    public boolean isCopyEnabled(@NotNull DataContext dataContext) {
      return getSelectedElements(dataContext).length > 0;
    }
  };
  private final CutProvider myCutProvider = new CutProvider() {
    @Override
    public void performCut(@NotNull DataContext dataContext) {
      remember(getSelectedElements(dataContext), true);
    }

    @Override
    public boolean isCutEnabled(@NotNull DataContext dataContext) {
      return getSelectedElements(dataContext).length > 0;
    }
  };
  private final PasteProvider myPasteProvider = new PasteProvider() {
    @Override
    public void performPaste(@NotNull DataContext dataContext) {
      if (!isPastePossible(dataContext)) return;
      Path target = ((PsiDirectory)LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(dataContext)).getVirtualFile().toNioPath();
      try {
        for (PsiElement element : ourElements) {
          if (!(element instanceof PsiFileSystemItem item)) continue;
          Path from = item.getVirtualFile().toNioPath();
          Path to = target.resolve(from.getFileName());
          if (ourCut) Files.move(from, to);
          else if (Files.isDirectory(from)) FileUtil.copyDir(from.toFile(), to.toFile());
          else Files.copy(from, to);
        }
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      if (ourCut) remember(PsiElement.EMPTY_ARRAY, false);
    }

    @Override
    public boolean isPastePossible(@NotNull DataContext dataContext) {
      return ourElements.length > 0 && LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(dataContext) instanceof PsiDirectory;
    }
  };

  public CopyPasteDelegator(@NotNull Project project, @NotNull JComponent component) {
  }

  private static synchronized void remember(PsiElement[] elements, boolean cut) {
    ourElements = elements;
    ourCut = cut;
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

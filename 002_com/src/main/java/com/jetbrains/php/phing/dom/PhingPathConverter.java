/*
 * Converts a path attribute of a Phing build file into the PSI file or directory it names, and
 * back again. fromString makes a relative path absolute against the base directory of the
 * enclosing Phing project, then looks it up in the local virtual file system. toString gives the
 * item's path.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves a path attribute to the file or directory it names. A relative path is taken against
 * the project's base directory. Null when the path is empty or names nothing on disk.
 */
public class PhingPathConverter extends Converter<PsiFileSystemItem> {
  @Override
  @Nullable
  public PsiFileSystemItem fromString(@Nullable String s, ConvertContext context) {
    if (StringUtil.isEmpty(s)) {
      return null;
    }
    File file = new File(s);
    // A relative path such as build/out, with base directory /work/app, becomes
    // /work/app/build/out. With no enclosing element, project or base directory, it cannot be
    // placed, so the result is null.
    if (!file.isAbsolute()) {
      final PhingDomElement element = PhingSupport.getInvocationBFDomElement(context);
      final PhingDomProject project = element != null ? element.findPhingProject() : null;
      final String basedir = project != null ? project.getProjectBasedirPath() : null;
      if (basedir == null) {
        return null;
      }
      file = new File(basedir, s);
    }
    // Null when the virtual file system knows nothing at that path.
    final VirtualFile virtualFile = LocalFileSystem.getInstance().findFileByIoFile(file);
    if (virtualFile == null) {
      return null;
    }
    // The PSI lookup uses the project of the file holding the attribute.
    final PsiManager psiManager = PsiManager.getInstance(context.getFile().getProject());
    // Directories and files need different PSI lookups.
    return virtualFile.isDirectory() ? psiManager.findDirectory(virtualFile) : psiManager.findFile(virtualFile);
  }

  @Override
  public String toString(@Nullable PsiFileSystemItem item, ConvertContext context) {
    return item == null ? null : item.getVirtualFile().getPath();
  }
}

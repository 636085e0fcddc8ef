package com.jetbrains.php.config

import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile

/**
 * The file's path relative to the project folder when it lies inside it, else its full path; empty for no file.
 */
fun getRelativePath(file: VirtualFile?, projectDir: VirtualFile?): String {
  if (file == null) return ""
  // With projectDir /p, /p/a/b.php gives a/b.php, while /q/c.php keeps its full path.
  return projectDir?.let { VfsUtilCore.getRelativePath(file, it) } ?: file.path
}

/*
 * Maps command-line root paths to virtual files for indexing and logs each outcome to the console.
 * Unresolvable paths are dropped, and archives are replaced by their jar root.
 */
package com.jetbrains.php.index

import com.intellij.ide.highlighter.ArchiveFileType
import com.intellij.openapi.fileTypes.FileTypeRegistry
import com.intellij.openapi.vfs.JarFileSystem
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.warmup.util.ConsoleLog

internal fun toFiles(roots: List<String>): List<VirtualFile> {
  return roots.mapNotNull { path ->
    val virtualFile = LocalFileSystem.getInstance().findFileByPath(path)
    if (virtualFile == null) {
      ConsoleLog.warn("Root is not found: " + path)
    }
    virtualFile?.let { root ->
      val fileType = FileTypeRegistry.getInstance().getFileTypeByFile(root)
      // An archive is indexed through its jar root rather than as a plain file. If no jar root is
      // found, the path is dropped from the result.
      if (fileType == ArchiveFileType.INSTANCE) {
        val jarVFile = JarFileSystem.getInstance().getJarRootForLocalFile(root)
        if (jarVFile == null) {
          ConsoleLog.warn("Archive root is not found: " + path)
        }
        else {
          ConsoleLog.info("Archive root is found: $jarVFile")
        }
        return@mapNotNull jarVFile
      }
      else {
        ConsoleLog.info("Root is found: " + path)
      }

      root
    }
  }

}

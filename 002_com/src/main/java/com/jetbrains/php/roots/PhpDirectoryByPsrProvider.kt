package com.jetbrains.php.roots

import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.SourceFolder
import com.intellij.openapi.vfs.VirtualFile

/** Suggests the directories a class of a namespace belongs in, by the project's PSR roots. */
abstract class PhpDirectoryByPsrProvider {
  /** The paths of the directories for [toNamespaceName], the most fitting first; the class comes from [fromDir] and [fromNamespace]. */
  abstract fun suggestDirectories(project: Project, toNamespaceName: String, fromDir: VirtualFile, fromNamespace: String?): List<String>

  /** The namespace a PSR root stands for: its folder's package prefix. */
  protected fun getFolderPrefix(folder: SourceFolder): String = folder.packagePrefix
}

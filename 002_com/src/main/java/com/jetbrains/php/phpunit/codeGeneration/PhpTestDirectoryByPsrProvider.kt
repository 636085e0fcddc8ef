/*
 * Suggests directories for a new test class that belongs in a target namespace. suggestDirectories
 * asks suggestDirectory for one path per test source folder, in the order getSortedTestFolders
 * gives. It then adds the originating directory when that directory lies outside test sources and
 * differs from getTargetDirectory. If no path results, the guessed project directory is used
 * instead. Subclasses supply testCreateInfo, classNamespace and the target directory, which drive
 * every per-folder suggestion.
 */
package com.jetbrains.php.phpunit.codeGeneration

import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.guessProjectDir
import com.intellij.openapi.roots.SourceFolder
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiManager
import com.intellij.util.ObjectUtils
import com.jetbrains.php.roots.PhpDirectoryByPsrProvider
import com.jetbrains.php.testFramework.PhpTestCreateInfo

abstract class PhpTestDirectoryByPsrProvider(private val myDirectory: PsiDirectory?) : PhpDirectoryByPsrProvider() {
  override fun suggestDirectories(project: Project, toNamespaceName: String, fromDir: VirtualFile, fromNamespace: String?): List<String> {
    val psiManager = PsiManager.getInstance(project)
    // The PSI directory of fromDir is preferred, and myDirectory is used only when fromDir has
    // none.
    val fromDirectoryPsi = ObjectUtils.chooseNotNull(psiManager.findDirectory(fromDir), myDirectory)

    // Folders no other framework claims come first. Null results, including the null added when
    // fromDir is not outside, are removed by filterNotNull.
    val suggestedDirectories = getSortedTestFolders(project, testCreateInfo)
      .map { testFolder -> suggestDirectory(project, testFolder, fromDirectoryPsi, toNamespaceName) }
      .plus(if (isOutsideOfSuggestion(project, fromDir)) fromDir.path else null)
      .filterNotNull()
      .toList()

    // An empty list falls back to the guessed project directory; if that is unknown too, the empty
    // list is returned.
    return suggestedDirectories.ifEmpty { project.guessProjectDir()?.path?.let { listOf(it) } ?: suggestedDirectories }
  }

  protected abstract val testCreateInfo: PhpTestCreateInfo

  /**
   * Must be non-null whenever suggestDirectory runs, since it dereferences this with !!.
   */
  protected abstract val classNamespace: String?

  private fun isOutsideOfSuggestion(project: Project, fromDir: VirtualFile): Boolean {
    // True only when fromDir is in no test source root and is not the target directory; a
    // production directory with a null target directory counts as outside.
    val targetDirectory = getTargetDirectory(project)
    return !ProjectRootsUtil.isInTestSource(fromDir, project) &&
           (targetDirectory == null || targetDirectory != fromDir)
  }

  protected abstract fun getTargetDirectory(project: Project): VirtualFile?

  private fun suggestDirectory(
    project: Project,
    sourceFolder: SourceFolder,
    fromDirectory: PsiDirectory,
    toNamespaceName: String,
  ): String? {
    // Strips the namespace prefix tied to this folder's file before the folder's test prefix is
    // re-applied below.
    val namespaceWithoutPrefix: String = testCreateInfo.getNamespaceWithoutPrefix(project, toNamespaceName, classNamespace!!, sourceFolder.file)

    val folderPrefix: String = getFolderPrefix(sourceFolder)
    val namespaceWithTestPrefix: String = PhpNewTestDialog.getNamespaceWithTestPrefix(project, folderPrefix, fromDirectory, namespaceWithoutPrefix)
    // A null result drops this folder from the suggestions.
    return testCreateInfo.getTestDirectory(project, sourceFolder, namespaceWithTestPrefix, classNamespace!!)
  }
}

package com.jetbrains.php.config.include.path

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.php.config.library.PhpIncludePathManager

/**
 * The include and exclude paths of a project as stored, with the additions and removals made in the
 * settings page but not yet applied. The base path is the project folder; include paths outside it
 * are external includes.
 */
class PhpIncludePathsModel(val project: Project) {
  var basePath: String? = null
    private set
  val addedIncludePaths: MutableSet<String> = LinkedHashSet()
  val removedIncludePaths: MutableSet<String> = LinkedHashSet()
  val addedExcludedPaths: MutableSet<String> = LinkedHashSet()
  val removedExcludedPaths: MutableSet<String> = LinkedHashSet()

  init {
    updateBasePath()
  }

  /**
   * This is the stored paths minus removals plus additions. Additions apply last, so a path both
   * removed and added stays. Stored paths keep their order, followed by new ones.
   */
  val allIncludedPaths: Set<String>
    get() = PhpIncludePathManager.getInstance(project).includePath.toCollection(LinkedHashSet()) - removedIncludePaths + addedIncludePaths

  val allExcludedPaths: Set<String>
    get() = PhpIncludePathManager.getInstance(project).excludePath.toCollection(LinkedHashSet()) - removedExcludedPaths + addedExcludedPaths

  /**
   * With no base path every include counts as external. The base path itself is not external.
   */
  val externalIncludes: Set<String>
    get() = allIncludedPaths.filterTo(LinkedHashSet()) { path -> basePath.let { it == null || !FileUtil.isAncestor(it, path, false) } }

  /** Included or excluded paths with nothing on disk. */
  fun getInvalidPaths(): Set<String> =
    (allIncludedPaths + allExcludedPaths).filterTo(LinkedHashSet()) { LocalFileSystem.getInstance().findFileByPath(it) == null }

  /**
   * The check is not strict, so an excluded root itself counts as under excluded.
   */
  fun isUnderExcluded(path: String): Boolean = allExcludedPaths.any { FileUtil.isAncestor(it, path, false) }

  /** Whether the path is in the base path or an include path; with strict, a root itself does not count. */
  fun isUnderIncluded(path: String, strict: Boolean): Boolean =
    (listOfNotNull(basePath) + allIncludedPaths).any { FileUtil.isAncestor(it, path, strict) }

  fun updateBasePath() {
    // This is null when the project folder cannot be guessed.
    basePath = ProjectUtil.guessProjectDir(project)?.path
  }

  /** Drops the changes not yet applied. */
  fun clear() {
    addedIncludePaths.clear()
    removedIncludePaths.clear()
    addedExcludedPaths.clear()
    removedExcludedPaths.clear()
    // The base path is recomputed as well as the pending changes being dropped.
    updateBasePath()
  }
}

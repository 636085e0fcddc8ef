/*
 * Defines an index chunk of kind "php-predefined" over a set of PHP roots, exposed through a
 * single file iterator. In stubs mode the given roots are ignored and the project's runtime
 * library roots are iterated instead. Otherwise the given roots are iterated together with every
 * phar archive root found under them. The package name is sanitized so it can serve as a file
 * name.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.generator.IndexChunk
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ContentIterator
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileFilter
import com.intellij.util.indexing.IndexingBundle
import com.intellij.util.indexing.roots.IndexableFilesDeduplicateFilter
import com.intellij.util.indexing.roots.IndexableFilesIterationMethods
import com.intellij.util.indexing.roots.IndexableFilesIterator
import com.intellij.util.indexing.roots.kind.IndexableSetOrigin
import com.jetbrains.php.config.library.PhpRuntimeLibraryRootsProvider
import com.jetbrains.php.phar.PharFileSystem
import org.jetbrains.annotations.Nls

internal class PhpPredefinedIndexChunk(
  packageName: String,
  val roots: Collection<VirtualFile>,
  val stubsMode: Boolean
) : IndexChunk {

  private val name: String = FileUtil.sanitizeFileName(packageName)

  override fun getName(): String = name
  override fun getKind(): String = "php-predefined"

  override fun getRootIterators(): List<IndexableFilesIterator> {
    return listOf(
      object : IndexableFilesIterator {
        override fun getDebugName(): String = "php-predefined iterator"
        override fun getIndexingProgressText(): @Nls String = IndexingBundle.message("indexable.files.provider.indexing.named.provider", name)
        override fun getRootsScanningProgressText(): @Nls String = IndexingBundle.message("indexable.files.provider.scanning.files.contributor", name)
        // Origin and root URLs are not supported; this iterator only serves iterateFiles and the
        // progress texts.
        override fun getOrigin(): IndexableSetOrigin = throw UnsupportedOperationException()
        override fun getRootUrls(project: Project): Set<String> = throw UnsupportedOperationException()
        override fun iterateFiles(project: Project, fileIterator: ContentIterator, fileFilter: VirtualFileFilter): Boolean {
          // Roots are chosen on each call, so stubs mode reflects the project's library roots at
          // iteration time.
          val rootsToIndex = if (stubsMode) {
            PhpRuntimeLibraryRootsProvider.getLibraryRootsBeforeFiltering(project)
          } else {
            roots + findPharRoots()
          }
          return IndexableFilesIterationMethods.iterateRoots(project, rootsToIndex, fileIterator, fileFilter)
        }
      }
    )
  }

  private fun findPharRoots(): Collection<VirtualFile> {
    // The deduplicate filter keeps the recursive walk from visiting the same file twice across
    // overlapping roots.
    val filter = IndexableFilesDeduplicateFilter.create()
    val res = mutableSetOf<VirtualFile>()
    val pharFileSystem = PharFileSystem.getInstance()
    roots.forEach {
      // The callback always returns true, so every child is visited. Each local file that the phar
      // file system maps to an archive root adds that root, and the set drops repeats.
      VfsUtilCore.iterateChildrenRecursively(it, filter) { file ->
        pharFileSystem.getRootByLocal(file)?.let { root -> res.add(root) }
        true
      }
    }
    return res
  }

  override fun toString(): String {
    return "PhpStorm Predefined Index Chunk for $name"
  }
}

package com.jetbrains.php.roots

import com.intellij.openapi.roots.ModifiableRootModel
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile

/**
 * Detects namespace roots: the directory a PHP file's namespace path starts from, when the file lies
 * in the directories its namespace names (PSR-0).
 */
internal object PhpPsrNamespaceRootDetector {
  /**
   * Only the first namespace declaration is used, at the start of any line; a leading backslash is
   * allowed, and the name must end at ";" or "{".
   */
  private val NAMESPACE = Regex("""^\s*namespace\s+\\?([A-Za-z_][\w\\]*)\s*[;{]""", RegexOption.MULTILINE)

  fun detectRoots(dir: VirtualFile): List<VirtualFile> {
    // Keeps the order roots are found in and drops repeats, as many files share one root.
    val roots = LinkedHashSet<VirtualFile>()
    collect(dir, roots)
    return roots.toList()
  }

  private fun collect(dir: VirtualFile, roots: MutableSet<VirtualFile>) {
    for (child in dir.children) {
      if (child.isDirectory) {
        // vendor directories and hidden directories (a leading dot) are not searched.
        if (child.name != "vendor" && !child.name.startsWith(".")) collect(child, roots)
      }
      else if (child.name.endsWith(".php")) {
        namespaceRoot(child)?.let { roots.add(it) }
      }
    }
  }

  /** The directory above the namespace's directories, or null when the file's directories do not spell its namespace. */
  fun namespaceRoot(file: VirtualFile): VirtualFile? {
    val namespace = NAMESPACE.find(String(file.contentsToByteArray(), Charsets.UTF_8))?.groupValues?.get(1) ?: return null
    var dir = file.parent
    // Segments are matched against the directories from the innermost outward. For "namespace
    // App\Models;" in src/App/Models/User.php the result is src. Empty segments from doubled
    // backslashes are ignored.
    for (segment in namespace.split('\\').filter { it.isNotEmpty() }.reversed()) {
      if (dir == null || dir.name != segment) return null
      dir = dir.parent
    }
    return dir
  }

  /** Adds each root lying in a content entry of the model as a source folder; the roots added are removed from the list. */
  fun addSourceRoots(model: ModifiableRootModel, roots: MutableList<VirtualFile>) {
    for (entry in model.contentEntries) {
      val contentRoot = entry.file ?: continue
      val iterator = roots.iterator()
      while (iterator.hasNext()) {
        val root = iterator.next()
        // Not strict, so a root equal to the content root itself is also added.
        if (VfsUtilCore.isAncestor(contentRoot, root, false)) {
          entry.addSourceFolder(root, false)
          iterator.remove()
        }
      }
    }
  }
}

/*
 * Suggests shared PHP indexes to download, based on the Composer packages installed in the
 * project. Each package's version is cut down to its major version and one more character, then
 * matched against popularBigPackages, a list of name and version pairs. A match picks the newest
 * listed version that is not newer than the installed one. Results are deduplicated and ordered by
 * their position in that list.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.download.SharedIndexSuggester
import com.intellij.indexing.shared.download.SharedIndexSuggestion
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Version
import com.jetbrains.php.composer.actions.update.ComposerInstalledPackagesService
import java.util.Locale

class PhpPackageSharedIndexSuggester : SharedIndexSuggester {

  override fun suggestRequests(project: Project): List<SharedIndexSuggestion> {
    if (!PhpSharedIndexes.isEnabled()) return emptyList()

    val allInstalledPackages = ComposerInstalledPackagesService.getAllInstalledPackages(project)

    return allInstalledPackages.asSequence()
      .mapNotNull {
        val versionNormalised = it.version().trimStart('v')
        // keeps the major version plus the first character after the dot
        val majorVersion = versionNormalised.substring(0, versionNormalised.indexOf('.') + 2)
        val name = it.name().lowercase(Locale.ROOT)
        // An unparseable string gives null here, and findExistingVersion then drops the package.
        val version = Version.parseVersion(majorVersion)
        findExistingVersion(name, version)
      }
      .distinct()
      .sortedBy { it.order }
      .toList()
  }

  // Picks the newest known index of the package that is not newer than the given version
  private fun findExistingVersion(name: String, version: Version?): PhpPackageSharedIndexSuggestion? {
    if (version == null) return null
    // The list index is used as the suggestion's order, so the output follows the list's sequence.
    return popularBigPackages.indices.asSequence()
      .filter { popularBigPackages[it].first == name }
      .sortedByDescending { popularBigPackages[it].second!! }
      .firstOrNull { popularBigPackages[it].second!! <= version }?.let {
        val second = popularBigPackages[it].second!!
        PhpPackageSharedIndexSuggestion(name, second.toCompactString(), it)
      }
  }
}

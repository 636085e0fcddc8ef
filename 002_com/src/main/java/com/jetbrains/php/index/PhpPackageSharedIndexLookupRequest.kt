/*
 * Describes a shared-index lookup for one PHP package version against the PHP feed, with no
 * authentication.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.download.SharedIndexAuthParams
import com.intellij.indexing.shared.download.SharedIndexLookupRequest

data class PhpPackageSharedIndexLookupRequest(
  private val name: String,
  private val version: String,
) : SharedIndexLookupRequest {
  override val kind: String = "php"

  override fun baseUrl(): String {
    return PhpSharedIndexes.getPhpFeedUrl()
  }

  override fun getPresentableChunkName(): String {
    return PhpSharedIndexesBundle.message("presentable.chunk.name.python.php", name, version)
  }

  override fun getAuthId(): SharedIndexAuthParams? {
    return null
  }

  override fun indexUrls(): List<String> {
    // The single index URL is the feed URL plus "/package/", then the name and version as path
    // segments, for example "<feed>/package/a/b/1.0".
    return listOf("${PhpSharedIndexes.getPhpFeedUrl()}/package/$name/$version")
  }
}

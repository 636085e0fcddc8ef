/*
 * Describes one package index to download. Its id joins the PHP kind, the configured feed URL and
 * "name==version". Resolving it builds a lookup request for the same name and version.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.download.SharedIndexId
import com.intellij.indexing.shared.download.SharedIndexLookupRequest
import com.intellij.indexing.shared.download.SharedIndexSuggestion
import com.intellij.openapi.progress.ProgressIndicator

/**
 * As a data class, equality covers name, version and order, which is what lets the suggester's
 * distinct() drop repeated matches.
 */
data class PhpPackageSharedIndexSuggestion(
  val name: String,
  val version: String,
  val order: Int
) : SharedIndexSuggestion {

  /**
   * Built once per instance, so the feed URL is read when the suggestion is created, not when the
   * id is asked for.
   */
  private val sharedIndexId: SharedIndexId = SharedIndexId(PhpSharedIndexes.PHP_KIND, PhpSharedIndexes.getPhpFeedUrl(), "$name==$version")

  override fun getSharedIndexId(): SharedIndexId = sharedIndexId
  override fun getSharedIndexConsentNotificationKindPresentableText(): String = PhpSharedIndexesBundle.message("notification.consent.content.kind.php.pkg")
  override fun getSharedIndexDownloadedPresentableText(): String = PhpSharedIndexesBundle.message("eventLog.downloaded.php.pkg", name, version)

  override fun resolveRequest(indicator: ProgressIndicator): SharedIndexLookupRequest = PhpPackageSharedIndexLookupRequest(name, version)

  override fun toString(): String {
    return "PhpPackageIndexSuggestion($name, $version)"
  }
}

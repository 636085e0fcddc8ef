/*
 * Holds the PHP shared-index kind, the feed URL taken from the registry, and the switch that gates
 * the suggester and the vendor listener.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.download.IndexDownloadConsentDecisionKey
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.registry.Registry

object PhpSharedIndexes {

  const val PHP_KIND: String = "php"

  /**
   * Leading and trailing slashes are stripped, so paths joined onto the URL do not get a doubled
   * separator.
   */
  fun getPhpFeedUrl(): String = Registry.stringValue("shared.indexes.php.download.url").trim('/')

  val decisionKey: IndexDownloadConsentDecisionKey get() = IndexDownloadConsentDecisionKey(PHP_KIND, getPhpFeedUrl())

  /**
   * False in unit test mode, and otherwise true only when both the general and the PHP download
   * registry flags are on.
   */
  fun isEnabled(): Boolean = !ApplicationManager.getApplication().isUnitTestMode && Registry.`is`("shared.indexes.download") && Registry.`is`("shared.indexes.php.download")
}

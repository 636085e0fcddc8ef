// Stand-in for the host's shared-index suggester API: suggestions of prebuilt indexes and their lookups.
package com.intellij.indexing.shared.download

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project

interface SharedIndexSuggester {
  fun suggestRequests(project: Project): List<SharedIndexSuggestion>
}

interface SharedIndexSuggestion {
  fun getSharedIndexId(): SharedIndexId
  fun getSharedIndexConsentNotificationKindPresentableText(): String
  fun getSharedIndexDownloadedPresentableText(): String
  fun resolveRequest(indicator: ProgressIndicator): SharedIndexLookupRequest
}

data class SharedIndexId(val kind: String, val url: String, val id: String)

interface SharedIndexLookupRequest {
  val kind: String
  fun baseUrl(): String
  fun getPresentableChunkName(): String
  fun getAuthId(): SharedIndexAuthParams?
  fun indexUrls(): List<String>
}

class SharedIndexAuthParams

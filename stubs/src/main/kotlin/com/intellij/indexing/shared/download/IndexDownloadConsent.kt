// Stand-in for the host's shared-index download consent: its keys, settings page parts and registry override.
package com.intellij.indexing.shared.download

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindItem
import java.util.concurrent.ConcurrentHashMap

data class IndexDownloadConsentDecisionKey(val kind: String, val url: String)

enum class SharedIndexConfigurableMode { PreBuilt }

interface SharedIndexSuggesterConfigurable {
  val mode: SharedIndexConfigurableMode
  fun isAvailableFor(project: Project): Boolean
  fun buildSettingsPanel(parentDisposable: Disposable, project: Project, builder: Panel)
  fun decisionKeys(project: Project): List<IndexDownloadConsentDecisionKey>
}

/** A user's decision on downloading a kind of shared index. */
enum class IndexDownloadConsentDecision(private val text: String) {
  ALLOWED("Download automatically"), ASK("Ask before downloading"), DENIED("Don't download");

  override fun toString(): String = text
}

/** The decisions taken, by key; a key with none follows the default. */
val indexDownloadConsentDecisions: MutableMap<IndexDownloadConsentDecisionKey, IndexDownloadConsentDecision> = ConcurrentHashMap()

/** A combo box choosing the decision of the key, kept on apply; an undecided key shows as asking. */
fun consentComboBox(row: Row, key: IndexDownloadConsentDecisionKey, project: Project, showDefault: Boolean) {
  row.comboBox(IndexDownloadConsentDecision.entries)
    .bindItem({ indexDownloadConsentDecisions[key] ?: IndexDownloadConsentDecision.ASK }, { decision ->
      if (decision != null) indexDownloadConsentDecisions[key] = decision
    })
}

/** Consent for a kind of index decided by a registry value. */
open class RegistryBasedConsentDecisionOverrider(val kind: String, val registryKey: String)

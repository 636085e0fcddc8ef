// Stand-in for the host's shared-index download consent: its keys, settings page parts and registry override.
package com.intellij.indexing.shared.download

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.Row

data class IndexDownloadConsentDecisionKey(val kind: String, val url: String)

enum class SharedIndexConfigurableMode { PreBuilt }

interface SharedIndexSuggesterConfigurable {
  val mode: SharedIndexConfigurableMode
  fun isAvailableFor(project: Project): Boolean
  fun buildSettingsPanel(parentDisposable: Disposable, project: Project, builder: Panel)
  fun decisionKeys(project: Project): List<IndexDownloadConsentDecisionKey>
}

/** A combo box choosing the consent of the key; the stand-in shows no UI. */
fun consentComboBox(row: Row, key: IndexDownloadConsentDecisionKey, project: Project, showDefault: Boolean) {
}

/** Consent for a kind of index decided by a registry value. */
open class RegistryBasedConsentDecisionOverrider(val kind: String, val registryKey: String)

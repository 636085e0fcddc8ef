package com.jetbrains.php.index

import com.intellij.indexing.shared.download.IndexDownloadConsentDecisionKey
import com.intellij.indexing.shared.download.SharedIndexConfigurableMode
import com.intellij.indexing.shared.download.SharedIndexSuggesterConfigurable
import com.intellij.indexing.shared.download.consentComboBox
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Panel

class PhpPackageSharedIndexSuggestedConfigurable : SharedIndexSuggesterConfigurable {
  override val mode: SharedIndexConfigurableMode = SharedIndexConfigurableMode.PreBuilt

  /**
   * Always available, so this setting is shown for every project.
   */
  override fun isAvailableFor(project: Project): Boolean {
    return true
  }

  /**
   * Adds a single row with a consent combo box for Composer packages.
   */
  override fun buildSettingsPanel(parentDisposable: Disposable, project: Project, builder: Panel) {
    builder.row(
      label = PhpSharedIndexesBundle.message("php.composer.packages")
    ) {
      consentComboBox(this, PhpSharedIndexes.decisionKey, project, false)
    }
  }

  /**
   * Returns the same key the combo box edits, so the panel and the stored consent stay in step.
   */
  override fun decisionKeys(project: Project): List<IndexDownloadConsentDecisionKey> {
    return listOf(PhpSharedIndexes.decisionKey)
  }
}

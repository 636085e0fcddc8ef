// Stand-in for the host's DataSharingSettingsChangeListener.
package com.intellij.ide.gdpr

interface DataSharingSettingsChangeListener {
  fun consentWritten()
}

// Stand-in for the host's BackendRemoteSettingsHost: the client property that marks a window hosting settings.
package com.jetbrains.rdserver.options

object BackendRemoteSettingsHost {
  const val SETTINGS_HOST_WINDOW_KEY: String = "BackendRemoteSettingsHost.settingsHostWindow"
}

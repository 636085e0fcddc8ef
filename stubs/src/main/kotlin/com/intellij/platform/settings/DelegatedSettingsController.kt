// Stand-in for the host's DelegatedSettingsController.
package com.intellij.platform.settings

import com.intellij.openapi.components.ComponentManager

interface DelegatedSettingsController {
  fun createChild(container: ComponentManager): DelegatedSettingsController?
}

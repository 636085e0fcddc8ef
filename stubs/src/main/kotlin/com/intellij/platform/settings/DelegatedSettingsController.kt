// Stand-in for the host's DelegatedSettingsController: reads and writes settings for the application or a project.
package com.intellij.platform.settings

import com.intellij.openapi.components.ComponentManager

interface DelegatedSettingsController {
  fun <T> getItem(key: SettingDescriptor<T>): GetResult<T>

  /** Answers whether the value changed. */
  fun <T> setItem(key: SettingDescriptor<T>, value: T?): Boolean

  fun createChild(container: ComponentManager): DelegatedSettingsController?
}

// Stand-in for the host's settings API: a setting's descriptor and the result of reading it.
package com.intellij.platform.settings

import com.intellij.openapi.extensions.PluginId

class SettingDescriptor<T>(val key: String, val pluginId: PluginId)

class GetResult<out T> private constructor(val value: T?, val isResolved: Boolean) {
  companion object {
    @JvmStatic
    fun <T> resolved(value: T?): GetResult<T> = GetResult(value, true)

    @JvmStatic
    fun <T> inapplicable(): GetResult<T> = GetResult(null, false)
  }
}

/*
 * Builds log text for setting changes that come from the protocol model, naming key, component,
 * plugin and value size.
 */
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.SettingChangeModel

internal val logger: Logger = Logger.getInstance(RdSettingsStorageService::class.java)

/**
 * A null value is reported as 0 bytes.
 */
internal fun traceModelMessage(model: SettingChangeModel): String =
  "${model.key} (component ${model.componentName}, plugin ${model.pluginId}, ${model.value?.size ?: 0} bytes)"

internal fun traceSettingChange(model: SettingChangeModel): String = "Setting change from the model: ${traceModelMessage(model)}"

package com.jetbrains.thinclient.settings

import com.intellij.openapi.project.Project
import com.intellij.platform.settings.SettingDescriptor
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService.RemoteSettingInfo.Direction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** The frontend's settings storage, application- or project-level; it is connected once the backend endpoint is. */
class FrontendSettingsStorageService(project: Project?, coroutineScope: CoroutineScope) : RdSettingsStorageService(project, coroutineScope) {
  /**
   * For the application-level service, which has no project.
   */
  constructor(coroutineScope: CoroutineScope) : this(null, coroutineScope)

  /**
   * Starts incomplete; anything awaiting it suspends until it is completed.
   */
  override val endpointConnected: CompletableDeferred<Unit> = CompletableDeferred()

  /** The frontend sends the settings that may flow from it. */
  override fun shouldSyncKey(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Boolean =
    settingInfo.direction != Direction.DoNotSynchronize && settingInfo.direction != Direction.OnlyFromBackend

  /**
   * Only settings that the frontend seeds send their value when the connection starts:
   * InitialFromFrontend and OnlyFromFrontend.
   */
  override fun shouldSendInitialValue(key: SettingDescriptor<*>, settingInfo: RemoteSettingInfo): Boolean =
    settingInfo.direction == Direction.InitialFromFrontend || settingInfo.direction == Direction.OnlyFromFrontend
}

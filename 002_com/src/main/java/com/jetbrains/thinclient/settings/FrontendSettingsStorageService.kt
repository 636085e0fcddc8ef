package com.jetbrains.thinclient.settings

import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsStorageService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** The frontend's settings storage, application- or project-level; it is connected once the backend endpoint is. */
class FrontendSettingsStorageService(project: Project?, coroutineScope: CoroutineScope) : RdSettingsStorageService(project, coroutineScope) {
  constructor(coroutineScope: CoroutineScope) : this(null, coroutineScope)

  override val endpointConnected: CompletableDeferred<Unit> = CompletableDeferred()
}

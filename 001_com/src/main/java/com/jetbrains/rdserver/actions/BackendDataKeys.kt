package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdserver.projectView.BackendProjectViewSelection

/** Data the backend puts in the context of an action a client runs. */
object BackendDataKeys {
  @JvmField
  val PROJECT_SESSION: DataKey<ClientProjectSession> = DataKey.create("backend.projectSession")

  @JvmField
  val PROJECT_VIEW_SELECTION: DataKey<BackendProjectViewSelection> = DataKey.create("backend.projectViewSelection")
}

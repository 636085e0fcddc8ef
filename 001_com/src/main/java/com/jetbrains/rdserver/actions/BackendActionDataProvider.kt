package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot

/** Adds data to the context of an action a client runs, from what the context already holds. */
interface BackendActionDataProvider {
  /**
   * Writes only to sink; snapshot is read as input.
   */
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)
}

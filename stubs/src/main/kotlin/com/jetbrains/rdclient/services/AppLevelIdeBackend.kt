// Stand-in for the host's application-level backend: a frontend action has the id of its backend action.
package com.jetbrains.rdclient.services

class AppLevelIdeBackend {
  fun getBackendActionId(frontendActionId: String): String = frontendActionId

  companion object {
    private val instance = AppLevelIdeBackend()
    fun getInstance(): AppLevelIdeBackend = instance
  }
}

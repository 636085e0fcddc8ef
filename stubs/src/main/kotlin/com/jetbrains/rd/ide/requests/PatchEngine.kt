// Stand-in for the host's patch engine of a client session: accumulating sessions that collect a command's changes.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdPatch
import kotlinx.coroutines.CompletableDeferred

interface PatchEngine {
  val hasActivePatch: Boolean

  fun openAccumulatingSession(awaitCompletion: Boolean, reason: String, session: ClientAppSession? = null): RdPatchEngine.ChangeAccumulatingSessionToken

  fun closeCurrentSession(reason: String)

  fun softAssertThereIsNoActivePatch(reason: String)
}

class PatchSession(val reason: String) {
  val changeScope: ChangeScope = ChangeScope()
  private val completed = CompletableDeferred<Unit>()

  fun complete() {
    completed.complete(Unit)
  }

  suspend fun awaitCompleted() = completed.await()

  fun buildPatchAndClear(): RdPatch = RdPatch(changeScope.changes.toList()).also { changeScope.changes.clear() }
}

class RdPatchEngine : PatchEngine {
  var currentSession: PatchSession? = null
    private set

  override val hasActivePatch: Boolean get() = currentSession != null

  val currentChangeScope: ChangeScope get() = checkNotNull(currentSession) { "no active patch" }.changeScope

  override fun openAccumulatingSession(awaitCompletion: Boolean, reason: String, session: ClientAppSession?): ChangeAccumulatingSessionToken =
    ChangeAccumulatingSessionToken(PatchSession(reason).also { currentSession = it })

  override fun closeCurrentSession(reason: String) {
    currentSession?.complete()
    currentSession = null
  }

  override fun softAssertThereIsNoActivePatch(reason: String) {
    if (hasActivePatch) Logger.getInstance(PatchEngine::class.java).error(reason)
  }

  inner class ChangeAccumulatingSessionToken(val session: PatchSession) : AutoCloseable {
    override fun close() {
      if (currentSession === session) closeCurrentSession(session.reason)
    }
  }
}

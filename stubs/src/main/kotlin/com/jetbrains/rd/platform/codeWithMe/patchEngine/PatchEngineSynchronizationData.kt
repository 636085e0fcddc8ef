// Stand-in for the host's patch-engine synchronization data sent along RPC calls.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long)

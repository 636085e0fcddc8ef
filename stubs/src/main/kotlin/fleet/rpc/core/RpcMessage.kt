// Stand-in for the host's RPC messages: a call request and its result, each with a metadata map.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val displayName: String, val meta: Map<String, JsonElement>) : RpcMessage()

  data class CallResult(val meta: Map<String, JsonElement>) : RpcMessage()
}

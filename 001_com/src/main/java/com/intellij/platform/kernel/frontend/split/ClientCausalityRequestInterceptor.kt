/*
 * Adds causality metadata to outgoing RPC call requests and waits on causality metadata carried
 * back in call results. interceptCallRequest runs withClock and then withPatchEngine. Each step
 * either returns the request unchanged or returns a copy with one extra meta entry holding a
 * JSON-encoded value. interceptCallResult reads a clock from the result's meta and suspends until
 * that clock has been awaited, turning a timeout into RpcCausalityTimeout. Meta keys and log texts
 * come from decryptString, which reads the table that decodeStringTable builds once at object
 * initialization and caches each entry after its first use.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage.CallRequest
import fleet.rpc.core.RpcMessage.CallResult
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Substitution table used to derive the per-string key bytes
  private val substitutionTable = intArrayOf(
    244, 124, 24, 52, 118, 132, 51, 103, 76, 250,
    186, 22, 158, 28, 176, 19, 121, 79, 225, 232,
    224, 111, 153, 89, 248, 221, 15, 14, 163, 192,
    86, 50, 90, 27, 97, 152, 0, 160, 117, 80,
    233, 59, 210, 137, 64, 82, 94, 45, 7, 220,
    71, 38, 110, 33, 126, 252, 107, 55, 37, 206,
    81, 170, 43, 218, 99, 193, 231, 155, 201, 32,
    104, 185, 17, 173, 53, 98, 136, 1, 138, 175,
    222, 85, 246, 74, 70, 62, 91, 116, 226, 159,
    238, 143, 10, 115, 4, 212, 161, 209, 68, 199,
    145, 114, 255, 184, 144, 125, 207, 188, 157, 187,
    180, 165, 149, 211, 189, 30, 241, 183, 101, 140,
    61, 42, 162, 6, 236, 44, 198, 204, 240, 84,
    63, 119, 134, 216, 191, 242, 75, 128, 230, 249,
    46, 100, 247, 179, 229, 228, 148, 202, 112, 106,
    215, 213, 26, 120, 78, 194, 96, 166, 34, 203,
    227, 190, 72, 36, 12, 66, 69, 102, 139, 237,
    29, 3, 58, 95, 234, 18, 182, 65, 109, 56,
    93, 172, 39, 150, 208, 88, 40, 219, 133, 2,
    205, 245, 35, 254, 171, 31, 196, 174, 235, 105,
    164, 223, 217, 92, 129, 9, 169, 122, 41, 130,
    146, 113, 243, 67, 177, 83, 253, 47, 239, 20,
    251, 49, 57, 168, 131, 200, 123, 5, 151, 54,
    48, 195, 147, 181, 16, 178, 21, 13, 60, 141,
    156, 11, 197, 127, 77, 167, 142, 214, 135, 23,
    25, 8, 73, 108, 87, 154,
  )

  /**
   * Built once when the object is initialized. decodedStrings is the matching ten-slot cache,
   * which decryptString fills lazily using the same slot index.
   */
  private val encodedStrings: Array<String?> = decodeStringTable()
  private val decodedStrings = arrayOfNulls<String>(10)

  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * Both serializers are nullable, so a JSON null round-trips; interceptCallResult relies on this
   * and skips waiting when the decoded clock is null.
   */
  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: CallRequest): CallRequest =
    request.withClock().withPatchEngine()

  private suspend fun CallRequest.withClock(): CallRequest {
    val stringKey = 96130513424046L.toInt()
    // Each guard returns the request untouched: the caller opted out of causality, no DbContext is
    // bound (checked before db() is called), or the database has no client clock.
    if (coroutineContext[WithoutCausalityContextElement] != null) return this
    if (!DbContext.isBound()) return this
    val clientClock = db().getClientClock() ?: return this
    val clockJson: JsonElement = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    // Map plus a pair builds a new map, so an existing entry under the same key is replaced rather
    // than duplicated, and the original request's meta is left as it was.
    val updatedMeta = meta + (decryptString(-555343590 - 58968, 555474660 - 64676, stringKey) to clockJson)
    return copy(meta = updatedMeta)
  }

  /**
   * Unlike withClock, this step needs no coroutine context and reads only the application's
   * frontend session. It skips when there is no session, when the session is disposed, or when
   * lastQueuedRequest is -1, which this code treats as nothing to report.
   */
  private fun CallRequest.withPatchEngine(): CallRequest {
    val stringKey = 76594320286636L.toInt()
    val application = ApplicationManager.getApplication()
    val session = application.getFrontendSessionOrNull()
    if (session == null || session.isDisposed) return this
    val lastQueuedRequest = FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest
    if (lastQueuedRequest == -1L) return this
    val synchronizationData = PatchEngineSynchronizationData(lastQueuedRequest = lastQueuedRequest)
    val patchEngineDataJson: JsonElement = Json.encodeToJsonElement(patchEngineSerializer, synchronizationData)
    val updatedMeta = meta + (decryptString(2126479680 - 10619, -2126479680 + 18318, stringKey) to patchEngineDataJson)
    return copy(meta = updatedMeta)
  }

  override suspend fun interceptCallResult(displayName: String, result: CallResult) {
    val stringKey = 68604948957844L.toInt()
    // Results whose meta has no entry under this key return immediately without waiting.
    val clockJson = result.meta[decryptString(-1436396130 + 59742, -1436396130 + 50992, stringKey)] ?: return
    val serverClock: CompressedVectorClock? = Json.decodeFromJsonElement(clockSerializer, clockJson)
    // The transactor may be absent from the context; it is only used in the trace text.
    val transactor = coroutineContext[Transactor]
    if (serverClock != null) {
      log.trace {
        decryptString(-1436396130 + 59745, 1436396130 - 55354, stringKey) + transactor +
        decryptString(-1436396130 + 59744, -1436396130 + 53156, stringKey) + serverClock
      }
      try {
        // Only TimedOutWaitingForClockException is caught. It is logged with the call's
        // displayName and rethrown as RpcCausalityTimeout wrapping the cause, so the call fails
        // instead of returning. Any other exception propagates as is.
        serverClock.await()
      }
      catch (e : TimedOutWaitingForClockException) {
        log.warn(e) {
          displayName + decryptString(-1436396130 + 59731, 1436396130 - 64050, stringKey)
        }
        throw RpcCausalityTimeout(decryptString(-1436396130 + 59730, 1436396130 - 56633, stringKey), e)
      }
    }
  }

  // Builds the table of encoded strings from the packed segments
  private fun decodeStringTable(): Array<String?> {
    // Each Triple gives the packed data, the first segment's length and an XOR key. Segments are
    // length-prefixed: every length after the first is the char code just past the previous
    // segment. Each char is XORed with the key xor a mask that cycles over seven values by index.
    // Results fill the table in order.
    val table = arrayOfNulls<String>(10)
    var count = 0
    val parts = arrayOf(Triple("", 47, 11), Triple("", 29, 52))
    for ((data, firstLength, key) in parts) {
      var segmentLength = firstLength
      var position = -1
      while (true) {
        // Position starts at -1 so the first segment begins at 0. For example, with length 47 the
        // segment covers 0..46, position becomes 47, the next length is read at 47, and the next
        // segment starts at 48.
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 19
            1 -> 22
            2 -> 106
            3 -> 43
            4 -> 9
            5 -> 9
            else -> 20
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        table[count++] = String(chars).intern()
        position += segmentLength
        if (position >= data.length) break
        segmentLength = data[position].code
      }
    }
    return table
  }

  // Decodes an entry of the string table on first use and caches it
  private fun decryptString(index: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the XOR are kept. The resulting slot indexes both ten-entry arrays.
    val slot = (index xor key xor 0xfffff46d.toInt()) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first char's low byte selects a substitution value. The even and odd keys are the low
      // and high bytes of seed xor key minus that value, wrapped into 0..255.
      val substitution = substitutionTable[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - substitution
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - substitution
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Each key rotates right by 3 within 8 bits and is then XORed with the char just
          // decoded, so every char depends on earlier chars of the same parity. For example, a key
          // of 1 rotates to 32 before the XOR.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}

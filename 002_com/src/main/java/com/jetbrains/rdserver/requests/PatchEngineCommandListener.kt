/*
 * For every remote client session, each command start opens an accumulating patch-engine session
 * on the EDT and keeps global backend markup suppressed until that session completes. Each command
 * finish closes the engine's current session. Per-session work runs under that session's client
 * id, and a failure for one session is logged without skipping the rest. Reason strings join table
 * entries with the command name and client id; the companion fills those tables when the class
 * initializes and decodes each entry on first use.
 */
package com.jetbrains.rdserver.requests

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.command.CommandEvent
import com.intellij.openapi.command.CommandListener
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.using
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both callbacks look only at sessions of kind REMOTE, so local sessions never get a patch-engine
 * session from this listener.
 */
class PatchEngineCommandListener : CommandListener {
  override fun commandStarted(event: CommandEvent) {
    application.service<ClientSessionsManager<*>>().getSessions(ClientKind.REMOTE).forEach { session ->
      ClientId.withClientId(session.clientId) {
        session.startSession(event)
      }
    }
  }

  override fun commandFinished(event: CommandEvent) {
    application.service<ClientSessionsManager<*>>().getSessions(ClientKind.REMOTE).forEach { session ->
      ClientId.withClientId(session.clientId) {
        session.finishSession(event)
      }
    }
  }

  private fun ClientSession.startSession(event: CommandEvent) {
    // A failed cast to ClientAppSession or any thrown error is handed to getOrLogException, so the
    // surrounding forEach goes on to the next session.
    runCatching {
      (this as ClientAppSession).apply {
        val reason = decode(-1235273796, -1235282449, -1235274753) + event.commandName +
                     decode(-1235273793, 1235257042, -1235274753) + ClientId.current
        // UNDISPATCHED makes the body run at once in the calling thread up to its first suspension
        // point, instead of waiting for an EDT dispatch.
        BackendPatchEngineHost.getInstance(this).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(),
                                                              CoroutineStart.UNDISPATCHED) {
          val accumulator = getEngine(this@apply).openAccumulatingSession(true, reason, this@apply)
          // markup stays suppressed until the accumulated changes are completed
          Lifetime.using { lifetime ->
            BackendMarkupSuppressors.getInstance(this@apply).globalSuppressor.suppress(lifetime, reason)
            accumulator.session.awaitCompleted()
          }
        }
      }
    }.getOrLogException(logger<ClientSessionsManager<*>>())
  }

  private fun ClientSession.finishSession(event: CommandEvent) {
    runCatching {
      (this as ClientAppSession).apply {
        // Here the reason uses the session's clientId property; under withClientId this is the
        // same id that startSession reads from ClientId.current.
        getEngine(this).closeCurrentSession(decode(-1468586818, -1468577051, -1468587804) + event.commandName +
                                            decode(-1468586817, -1468593662, -1468587804) + clientId)
      }
    }.getOrLogException(logger<ClientSessionsManager<*>>())
  }

  companion object {
    /**
     * unpack cycles through these seven values by character position modulo 7.
     */
    private val XOR_KEYS = intArrayOf(16, 92, 73, 60, 110, 115, 51)

    /**
     * decode indexes this 256-entry table with the low byte of an entry's first character, and
     * subtracts the result from both starting keys.
     */
    private val KEY_OFFSETS = intArrayOf(
      64, 13, 92, 98, 171, 118, 172, 150, 216, 109, 48, 123, 186, 76, 124, 146,
      105, 89, 153, 135, 86, 27, 181, 195, 22, 180, 81, 224, 253, 242, 148, 34,
      61, 244, 168, 198, 130, 206, 87, 173, 74, 162, 197, 62, 239, 155, 229, 161,
      215, 108, 70, 55, 17, 212, 225, 236, 191, 3, 77, 160, 207, 73, 1, 88,
      196, 133, 190, 45, 193, 201, 167, 50, 9, 222, 149, 59, 46, 251, 218, 142,
      240, 47, 182, 111, 140, 166, 116, 6, 202, 139, 60, 20, 237, 164, 129, 249,
      79, 131, 126, 170, 194, 51, 252, 0, 235, 158, 49, 163, 82, 232, 154, 99,
      144, 175, 24, 199, 205, 31, 165, 54, 104, 112, 220, 57, 83, 66, 156, 214,
      16, 200, 39, 189, 33, 15, 10, 65, 44, 18, 96, 245, 210, 120, 8, 230,
      122, 157, 67, 30, 19, 176, 52, 128, 107, 63, 177, 75, 84, 188, 151, 95,
      233, 169, 14, 43, 143, 208, 29, 114, 178, 53, 26, 217, 93, 42, 103, 125,
      184, 231, 246, 28, 247, 35, 119, 7, 110, 234, 90, 209, 213, 38, 226, 41,
      25, 58, 78, 36, 5, 221, 21, 71, 255, 211, 72, 97, 185, 250, 117, 132,
      138, 106, 101, 203, 91, 94, 238, 254, 115, 127, 113, 11, 134, 4, 174, 12,
      102, 136, 241, 243, 192, 121, 204, 227, 159, 141, 32, 223, 100, 248, 228, 2,
      179, 145, 187, 37, 219, 152, 137, 183, 23, 69, 147, 85, 68, 56, 40, 80
    )

    /**
     * decode only works for indices below 18; encryptedStrings is filled by unpack and
     * decodedStrings serves as a cache.
     */
    private val encryptedStrings = arrayOfNulls<String>(18)
    private val decodedStrings = arrayOfNulls<String>(18)

    init {
      val count = unpack("", 5, 51, 0)
      // The second block starts at the count returned by the first, so its entries follow the
      // first block's entries instead of overwriting them.
      unpack("", 24, 58, count)
    }

    // Splits a packed block into length-prefixed entries and undoes the per-entry XOR mask.
    private fun unpack(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        // The first entry's length is firstLength; each later length is the character right after
        // the previous entry. For example, with firstLength 5, characters 0 to 4 form entry one
        // and character 5 gives the next length.
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // The mask is key xor XOR_KEYS[j % 7]; for key 51 and j 0 that is 51 xor 16 = 35.
          chars[j] = (chars[j].code xor (key xor XOR_KEYS[j % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return count
        length = packed[pos].code
        pos++
      }
    }

    // Decodes a table entry on first use and caches the result.
    private fun decode(id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, so the index comes from id and salt alone.
      val index = (id xor salt xor 0x44a) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - offset
      // Wraps a negative difference back into 0 to 255; for example, 10 - 40 = -30 becomes 226.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // This is an 8-bit rotate right by 3 xored with the just-decoded character, so each key
          // depends on earlier output at the same parity; for example, rotating 0x01 gives 0x20.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Later calls with the same index return this cached string at the check above.
      decodedStrings[index] = result
      return result
    }
  }
}

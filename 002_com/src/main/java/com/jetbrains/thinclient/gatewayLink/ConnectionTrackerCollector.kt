/*
 * Handles each gateway request collected from a flow, using a shared Ref that holds at most one
 * tracked connection process. A disconnect cancels and joins that process's job and clears the
 * Ref. A new connection either moves an active tracked process to the new URL, or calls
 * GatewayConnector.connect and branches on the result. Success starts the SessionService starter;
 * failure and error are logged; each of these three closes the handler, while a pending result
 * stores a new process whose job runs trackConnection in the given scope. Log and exception texts
 * come from the companion's string table through decryptString.
 */
package com.jetbrains.thinclient.gatewayLink

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.thinclient.connection.model.ConnectError
import com.jetbrains.thinclient.connection.model.ConnectFailure
import com.jetbrains.thinclient.connection.model.ConnectPending
import com.jetbrains.thinclient.connection.model.ConnectRequest
import com.jetbrains.thinclient.connection.model.ConnectSuccess
import com.jetbrains.thinclient.connection.GatewayConnector
import com.jetbrains.thinclient.connection.session.SessionService
import com.jetbrains.thinclient.connection.UrlState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * lastConnection is a cell the caller passes in, so a process stored here is still visible to the
 * caller after emit returns.
 */
internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<GatewayLinkHandler.ConnectionProcess?>,
  private val handler: GatewayLinkHandler,
  private val scope: CoroutineScope,
) : FlowCollector<GatewayRequest> {
  override suspend fun emit(request: GatewayRequest) {
    // The Long literal is cut to its low 32 bits, and every decryptString call in emit passes this
    // value as the key.
    val stringKey = 131351068233371L.toInt()
    when (request) {
      is GatewayLinkHandler.Disconnect -> {
        GatewayLinkHandler.logger.info(decryptString(-1916636610 + 37419, 1916636610 - 55073, stringKey))
        // Joining before clearing means the old tracking job has finished by the time the next
        // request is handled.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
      }
      is GatewayLinkHandler.NewConnection -> {
        val url = request.url
        // Only a process whose job is still active is reused; a finished or cancelled one falls
        // through to a fresh connect attempt.
        lastConnection.element?.takeIf { it.job.isActive }?.let {
          GatewayLinkHandler.logger.info(decryptString(-1916636610 + 37418, -1916636610 + 60894, stringKey) + it.urlFlow.value.url +
                                         decryptString(-1916636610 + 37421, -1916636610 + 61465, stringKey) + url)
          // The new URL is passed to the running tracker through its state flow, and the return
          // skips opening a second connection.
          it.urlFlow.value = it.urlFlow.value.withUrl(url)
          return
        }
        when (val result = GatewayConnector.connect(ConnectRequest(handler.userName, url))) {
          is ConnectSuccess -> {
            // If the application has no SessionService, this throws, and the message includes the
            // class name, its class loader and the current client id.
            val service = SessionService::class.java.let { requestedClass ->
              ApplicationManager.getApplication().getService(requestedClass)
              ?: throw RuntimeException(decryptString(-1916636610 + 37420, 1916636610 - 37093, stringKey) + requestedClass.name +
                                        decryptString(-1916636610 + 37423, -1916636610 + 37259, stringKey) + requestedClass.classLoader +
                                        decryptString(-1916636610 + 37422, -1916636610 + 58050, stringKey) + ClientId.currentOrNull + ')')
            }
            val started = service.getStarter().start()
            GatewayLinkHandler.logger.info(decryptString(-1916636610 + 37425, 1916636610 - 62926, stringKey) + started)
            // The handler is closed after success, failure and error alike; only a pending result
            // leaves it open.
            handler.close()
          }
          is ConnectFailure -> {
            GatewayLinkHandler.logger.error(decryptString(-1916636610 + 37424, -1916636610 + 52037, stringKey) + url)
            handler.close()
          }
          is ConnectError -> {
            GatewayLinkHandler.logger.error(decryptString(-1916636610 + 37411, -1916636610 + 43362, stringKey) + result.errorMessage() +
                                            decryptString(-1916636610 + 37410, 1916636610 - 56529, stringKey) + result.errorDetails())
            handler.close()
          }
          is ConnectPending -> {
            GatewayLinkHandler.logger.info(decryptString(-1916636610 + 37413, 1916636610 - 49950, stringKey))
            // The same flow goes into both the stored process and the tracker, so a later
            // NewConnection for an active job reaches this tracker.
            val urlFlow = MutableStateFlow(UrlState(url))
            lastConnection.element = GatewayLinkHandler.ConnectionProcess(urlFlow, scope.launch { trackConnection(handler, urlFlow, result) })
          }
        }
      }
    }
  }

  private companion object {
    /**
     * These are applied by character position, cycling every seven characters, when a chunk is
     * unmasked in init.
     */
    private val CHUNK_MASKS = intArrayOf(41, 32, 31, 50, 10, 8, 100)

    /**
     * This is indexed by the low byte of an entry's first character to get the shift that is
     * subtracted from both decode keys.
     */
    private val KEY_TABLE = intArrayOf(
      88, 231, 128, 94, 40, 90, 118, 72, 98, 85, 63, 184, 108, 121, 67, 228,
      230, 36, 127, 195, 227, 35, 213, 2, 87, 234, 176, 181, 115, 97, 229, 55,
      95, 187, 175, 64, 52, 49, 37, 163, 160, 48, 5, 222, 1, 188, 156, 46,
      82, 53, 192, 91, 249, 93, 60, 8, 44, 51, 247, 28, 96, 104, 4, 146,
      77, 73, 161, 223, 144, 26, 180, 248, 109, 208, 203, 74, 219, 153, 71, 159,
      101, 79, 246, 57, 172, 13, 254, 122, 119, 103, 150, 27, 68, 236, 134, 170,
      113, 155, 84, 19, 66, 143, 29, 226, 105, 133, 168, 214, 216, 198, 17, 38,
      41, 0, 206, 111, 235, 32, 126, 139, 75, 69, 112, 240, 178, 129, 138, 16,
      14, 164, 165, 210, 157, 251, 65, 207, 253, 142, 110, 183, 205, 166, 10, 54,
      45, 70, 86, 185, 135, 56, 218, 30, 140, 136, 18, 6, 7, 149, 171, 100,
      200, 24, 107, 102, 221, 147, 42, 173, 232, 117, 239, 62, 141, 78, 158, 215,
      252, 120, 31, 199, 179, 43, 3, 9, 225, 255, 189, 123, 11, 151, 190, 124,
      193, 21, 50, 154, 201, 177, 83, 196, 191, 233, 61, 209, 217, 224, 137, 125,
      23, 237, 131, 204, 81, 34, 89, 241, 245, 114, 197, 202, 174, 162, 212, 167,
      15, 58, 243, 148, 22, 25, 132, 211, 182, 106, 12, 39, 99, 250, 33, 92,
      169, 80, 20, 186, 130, 220, 194, 47, 76, 238, 242, 152, 145, 244, 59, 116,
    )

    private val encryptedStrings: Array<String?>
    /**
     * This caches one decoded result per slot, so each entry is decoded at most once.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(12)

    // Splits two blobs of length-prefixed chunks into the string table, unmasking each chunk
    init {
      val strings = arrayOfNulls<String>(12)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = ';'.code
      var position = -1
      var blobKey = 39
      var secondBlob = false
      while (true) {
        // This steps past the length character that comes before each chunk.
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (blobKey xor CHUNK_MASKS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // When the first blob is exhausted, the loop switches to the second blob with its own
        // first length and key; the second blob ends the loop.
        if (secondBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 'D'.code
        position = -1
        blobKey = 74
        secondBlob = true
      }
      encryptedStrings = strings
    }

    // Decodes and caches the table entry selected by index and key
    fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot must fall in 0..11, or the array lookups below throw.
      val slot = (index xor key xor 0x4af2) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even positions use the low byte of seed xor key, and odd positions use the next byte;
        // each has the shift subtracted and wrapped, so a low byte of 5 with a shift of 10 gives
        // 251.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key rotates right by three within eight bits and then takes in the decoded
            // character, so a key of 16 becomes 2 before that XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The cache is keyed by slot alone, so later calls for this slot return the stored string
        // whatever seed they pass.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}

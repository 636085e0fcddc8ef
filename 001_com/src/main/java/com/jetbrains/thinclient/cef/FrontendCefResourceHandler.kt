/*
 * Serves the resource requests of an embedded CEF browser by forwarding them to a backend over a
 * remote model and streaming the backend's answer back. processRequest starts a remote request
 * task and, on its result, stores the response model and tells CEF to continue or cancel. CEF then
 * calls getResponseHeaders, which copies out the stored response, and calls readResponse
 * repeatedly, which drains a local buffer and fetches the next chunk from the backend whenever the
 * buffer is empty. A chunk shorter than the buffer marks the end of data. Every remote task is
 * bound to one lifetime, which cancel terminates, and log texts come from a table that a companion
 * decoder resolves on demand.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import java.nio.ByteBuffer
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

/**
 * Shared by all instances and used only through log, which checks the debug level first.
 */
private val LOG = logger<FrontendCefResourceHandler>()

/**
 * Handles every resource request forwarding it to the backend and serving back the responses.
 */
class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler
) : CefResourceHandler {
  // Both the request task and every chunk task are started and advised on this lifetime, so
  // terminating it in cancel ends all of them together.
  private val lifetime = LifetimeDefinition()
  // Assigned only when the request task succeeds, so getResponseHeaders and readResponse rely on
  // CEF calling them only after callback.Continue(); reading it earlier throws
  // UninitializedPropertyAccessException.
  private lateinit var responseModel: RdCefResponse
  // Chunk size in bytes, taken from a registry integer in KiB with default 16 and range 1 to 1024;
  // the default gives 16 * 1024 = 16384 bytes.
  private val packetSize = Registry.intValue(decrypt(-1199421570 + 1063, -1199421570 + 8210, 97230669074345L.toInt()), 16, 1, 1024) * 1024
  // Flipping a fresh buffer sets its limit to 0, so remaining() starts at 0 and the first
  // readResponse call fetches a chunk instead of delivering unwritten bytes.
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  // Set once a received chunk leaves the buffer not full; after that buffer is drained,
  // readResponse reports the end of data.
  private var eof = false

  // Returning true tells CEF the request is handled asynchronously; the outcome reaches CEF later
  // through callback, which runs on callbackScheduler.
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decrypt(-1511237100 + 58095, -1511237100 + 47354, 101336969558301L.toInt()) + request }
    val request = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, request) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value
          log { decrypt(-1127988420 + 2266, -1127988420 - 5339, 78405755979785L.toInt()) + responseModel.printToString() }
          // A negative status from the backend counts as failure, so the request is cancelled
          // rather than continued and CEF does not go on to ask for headers.
          if (responseModel.status < 0) {
            callback.cancel()
          } else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          // Cancelled and faulted tasks both cancel the CEF request; they differ only in the
          // logged text.
          log { decrypt(-1953467280 + 34676, -1953467280 + 15866, 120892397944824L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decrypt(226751100 + 57645, 226751100 + 57293, 78224012564404L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  // Copies the stored backend response into CEF's response object, and passes the length and
  // redirect URL out through the reference parameters CEF supplies.
  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decrypt(-513139050 - 40570, 513139050 + 21426, 114491456357383L.toInt()) }
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // associate keeps the last value when a header name repeats, so duplicate headers collapse
    // into a single map entry.
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  // Has three outcomes: buffered bytes are delivered at once (true with bytesRead above 0), the
  // data is over (false), or a fetch starts (true with bytesRead 0) and callback.Continue() later
  // makes CEF call again.
  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val buffered = buffer.remaining()
    if (buffered > 0) {
      // For example, with 16384 bytes buffered and CEF asking for 4096, 4096 are copied now and
      // 12288 stay for the following calls.
      val toDeliver = minOf(bytesToRead, buffered)
      buffer.get(dataOut, 0, toDeliver)
      bytesRead.set(toDeliver)
      log {
        decrypt(-1295626950 - 43461, 1295626950 + 51942, 87176246863725L.toInt()) + toDeliver +
          decrypt(-1295626950 - 43462, 1295626950 + 42392, 87176246863725L.toInt())
      }
      return true
    }
    // Reporting zero bytes while returning true makes CEF wait for the callback instead of
    // treating the read as finished.
    bytesRead.set(0)
    if (eof) {
      // The last chunk did not fill the buffer, so the resource is over
      log { decrypt(-68156400 - 25553, -68156400 - 23153, 78911502296105L.toInt()) }
      return false
    }
    // Resets position to 0 and limit to capacity, so the put in the callback writes from the start
    // of the buffer.
    buffer.clear()
    log { decrypt(-1221572400 + 14490, 1221572400 - 42903, 2788655302013L.toInt()) }
    // Asks the backend for up to capacity() bytes, the same size the buffer can hold.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          buffer.put(result.value)
          // Space left after the put means the chunk was short: 5000 bytes into 16384 leaves
          // 11384, so this is the last chunk. A chunk that exactly fills the buffer leaves eof
          // false, and the next fetch decides.
          eof = buffer.hasRemaining()
          // Switches the buffer to reading, with limit set to the bytes just written and position
          // 0, so the next readResponse call delivers them.
          buffer.flip()
          log { decrypt(1913753070 + 59102, 1913753070 + 54941, 47435999998168L.toInt()) + eof }

          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decrypt(-1172683290 + 21710, -1172683290 + 19067, 100219939528353L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decrypt(1366011540 + 64869, 1366142610 - 50719, 54866841120747L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  // CEF calls this when the request is aborted; ending the lifetime ends the request and chunk
  // tasks that were advised on it.
  override fun cancel() {
    log { decrypt(1822921560 - 26005, -1822921560 + 24203, 131295327332819L.toInt()) }
    lifetime.terminate()
  }

  // Taking a lambda keeps message building, including string decoding and printToString, from
  // running unless debug logging is enabled; each message is prefixed with browserId and
  // requestId.
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(
        decrypt(87947970 - 20179, -87947970 + 8859, 120469449748460L.toInt()) + browserId +
          decrypt(87947970 - 20182, -87947970 + 16313, 120469449748460L.toInt()) + requestId +
          decrypt(87947970 - 20181, -87947970 + 18481, 120469449748460L.toInt()) + messageProvider()
      )
    }
  }

  // Holds a string table built once when the class loads, plus a cache of the same size that
  // decrypt fills one entry at a time.
  private companion object {
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Splits the packed string table into its length-prefixed entries
    init {
      // Walks the packed text as length-prefixed entries: the first length is fixed, and each
      // later length is the character that follows the previous entry. After the first text is
      // exhausted, a second pass runs with its own key and starting length.
      val strings = arrayOfNulls<String>(31)
      var count = 0
      var blob = ""
      var key = 103
      var chunkLength = 5
      var pos = -1
      var secondBlob = false
      while (true) {
        pos++
        val chars = blob.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) {
            0 -> 54
            1 -> 99
            2 -> 72
            3 -> 69
            4 -> 37
            5 -> 99
            else -> 77
          }
          // Each character is XORed with the pass key combined with one of seven masks, chosen by
          // the character's position modulo 7.
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        // While characters remain, the one at pos gives the next entry's length; otherwise the
        // loop moves to the second pass or stops.
        if (pos < blob.length) {
          chunkLength = blob[pos].code
          continue
        }
        if (secondBlob) break
        blob = ""
        key = 10
        chunkLength = 2
        pos = -1
        secondBlob = true
      }
      // The unpacked entries are kept as they are, and the decoded cache starts with every slot
      // null.
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    // Decodes a table entry on first use and caches it
    private fun decrypt(index: Int, seed: Int, key: Int): String {
      // The slot is computed by XORing index, key and a fixed constant, keeping the low 16 bits;
      // it must land in 0 to 30, or the array access throws.
      val slot = (index xor key xor 0xffff840e.toInt()) and 0xffff
      // Each slot is decoded at most once; later calls return the cached interned string.
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from a table of 256 values.
        val shift = when (chars[0].code and 0xff) {
          0 -> 1
          1 -> 53
          2 -> 222
          3 -> 167
          4 -> 165
          5 -> 12
          6 -> 90
          7 -> 95
          8 -> 145
          9 -> 32
          10 -> 190
          11 -> 132
          12 -> 123
          13 -> 88
          14 -> 155
          15 -> 105
          16 -> 197
          17 -> 236
          18 -> 33
          19 -> 76
          20 -> 242
          21 -> 113
          22 -> 219
          23 -> 80
          24 -> 172
          25 -> 39
          26 -> 13
          27 -> 15
          28 -> 205
          29 -> 58
          30 -> 233
          31 -> 135
          32 -> 23
          33 -> 158
          34 -> 252
          35 -> 226
          36 -> 84
          37 -> 63
          38 -> 199
          39 -> 46
          40 -> 127
          41 -> 100
          42 -> 83
          43 -> 124
          44 -> 223
          45 -> 92
          46 -> 216
          47 -> 5
          48 -> 146
          49 -> 126
          50 -> 97
          51 -> 243
          52 -> 161
          53 -> 44
          54 -> 160
          55 -> 228
          56 -> 249
          57 -> 153
          58 -> 18
          59 -> 130
          60 -> 206
          61 -> 107
          62 -> 52
          63 -> 239
          64 -> 29
          65 -> 175
          66 -> 238
          67 -> 56
          68 -> 118
          69 -> 2
          70 -> 159
          71 -> 162
          72 -> 104
          73 -> 201
          74 -> 38
          75 -> 34
          76 -> 224
          77 -> 147
          78 -> 186
          79 -> 71
          80 -> 129
          81 -> 255
          82 -> 139
          83 -> 137
          84 -> 48
          85 -> 112
          86 -> 240
          87 -> 114
          88 -> 168
          89 -> 22
          90 -> 185
          91 -> 61
          92 -> 45
          93 -> 122
          94 -> 138
          95 -> 10
          96 -> 229
          97 -> 94
          98 -> 203
          99 -> 234
          100 -> 176
          101 -> 192
          102 -> 180
          103 -> 35
          104 -> 75
          105 -> 225
          106 -> 200
          107 -> 65
          108 -> 93
          109 -> 111
          110 -> 134
          111 -> 30
          112 -> 245
          113 -> 42
          114 -> 141
          115 -> 106
          116 -> 179
          117 -> 99
          118 -> 47
          119 -> 16
          120 -> 163
          121 -> 62
          122 -> 193
          123 -> 181
          124 -> 198
          125 -> 241
          126 -> 0
          127 -> 178
          128 -> 213
          129 -> 119
          130 -> 49
          131 -> 209
          132 -> 194
          133 -> 143
          134 -> 182
          135 -> 41
          136 -> 148
          137 -> 189
          138 -> 151
          139 -> 121
          140 -> 98
          141 -> 251
          142 -> 128
          143 -> 20
          144 -> 116
          145 -> 253
          146 -> 156
          147 -> 154
          148 -> 210
          149 -> 101
          150 -> 207
          151 -> 54
          152 -> 79
          153 -> 220
          154 -> 96
          155 -> 184
          156 -> 4
          157 -> 246
          158 -> 91
          159 -> 150
          160 -> 212
          161 -> 17
          162 -> 37
          163 -> 208
          164 -> 196
          165 -> 25
          166 -> 230
          167 -> 77
          168 -> 21
          169 -> 204
          170 -> 140
          171 -> 9
          172 -> 248
          173 -> 149
          174 -> 177
          175 -> 86
          176 -> 89
          177 -> 215
          178 -> 43
          179 -> 6
          180 -> 117
          181 -> 19
          182 -> 103
          183 -> 237
          184 -> 254
          185 -> 120
          186 -> 8
          187 -> 82
          188 -> 72
          189 -> 214
          190 -> 78
          191 -> 164
          192 -> 68
          193 -> 51
          194 -> 142
          195 -> 87
          196 -> 81
          197 -> 109
          198 -> 217
          199 -> 231
          200 -> 174
          201 -> 170
          202 -> 169
          203 -> 26
          204 -> 55
          205 -> 227
          206 -> 28
          207 -> 64
          208 -> 31
          209 -> 183
          210 -> 211
          211 -> 171
          212 -> 133
          213 -> 152
          214 -> 27
          215 -> 244
          216 -> 36
          217 -> 131
          218 -> 74
          219 -> 59
          220 -> 57
          221 -> 195
          222 -> 66
          223 -> 40
          224 -> 115
          225 -> 188
          226 -> 136
          227 -> 108
          228 -> 125
          229 -> 157
          230 -> 73
          231 -> 202
          232 -> 69
          233 -> 85
          234 -> 173
          235 -> 3
          236 -> 144
          237 -> 166
          238 -> 235
          239 -> 221
          240 -> 110
          241 -> 14
          242 -> 187
          243 -> 247
          244 -> 232
          245 -> 70
          246 -> 60
          247 -> 7
          248 -> 24
          249 -> 11
          250 -> 102
          251 -> 191
          252 -> 50
          253 -> 250
          254 -> 67
          else -> 218
        }
        // Splits seed XOR key into a low and a high byte and lowers each by shift modulo 256; for
        // example, 10 - 30 = -20 becomes 236.
        val mixed = seed xor key
        var low = (mixed and 0xff) - shift
        if (low < 0) {
          low += 256
        }
        var high = ((mixed and 0xffff) ushr 8) - shift
        if (high < 0) {
          high += 256
        }
        // Even positions use the low byte and odd positions the high byte. After each character is
        // decoded, its running byte is rotated right by 3 bits within 8 bits and XORed with that
        // character, so each output depends on the earlier characters of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor low).toChar()
            low = (((low ushr 3) or (low shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor high).toChar()
            high = (((high ushr 3) or (high shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}

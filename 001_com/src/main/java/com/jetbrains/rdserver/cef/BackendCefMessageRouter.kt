/*
 * Routes queries that arrive through the remote model to locally registered CEF message router
 * handlers and turns the accepting handler's asynchronous answer into a model response.
 * handleQuery offers a query to the handlers in list order and stops at the first one that accepts
 * it. That handler gets a fresh CompletableCefQueryCallback, which is recorded in pendingQueries
 * while the call waits on it. removeHandler and cancelPending walk that map under its lock to
 * cancel outstanding callbacks. Log texts come from a string table in the companion object that is
 * decoded lazily.
 */
package com.jetbrains.rdserver.cef

import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler

internal class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {
  /**
   * Handler order is priority order. A copy-on-write list lets handleQuery, a suspend function,
   * iterate a stable snapshot while handlers are added or removed on other threads.
   */
  private val handlers: CopyOnWriteArrayList<CefMessageRouterHandler> = CopyOnWriteArrayList()
  /**
   * Maps each handler to the callbacks it is still answering, and one handler may hold several.
   * MultiMap is not synchronized itself, so every access here locks on this object.
   */
  private val pendingQueries: MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback> = MultiMap()
  override fun dispose() {}
  /**
   * With first set, the handler goes to index 0 and is asked before every existing handler. The
   * same handler can be added twice, and the result is always true.
   */
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) {
      handlers.add(0, handler)
    }
    else {
      handlers.add(handler)
    }
    return true
  }

  /**
   * Cancels the removed handler's callbacks but leaves their map entries in place. The finally
   * block in handleQuery removes each entry once its wait ends. The list's remove drops only the
   * first occurrence of a handler added twice.
   */
  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val removed: Boolean = handlers.remove(handler)
    if (removed) {
      synchronized(pendingQueries) {
        val pendingCallbacks: MutableCollection<CompletableCefQueryCallback> = pendingQueries[handler]
        for (cb in pendingCallbacks) {
          cb.cancel(decodeString(-432137790 - -31342, -432137790 - -(-15811).toChar().code, 105582748955165L.toInt()))
        }
      }
    }
    return removed
  }

  /**
   * A null browser or null handler matches everything. For example, handler null with browser B
   * cancels B's callbacks under every handler, and both null cancels all pending callbacks.
   */
  public override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      for (entry in pendingQueries.entrySet()) {
        if (handler != null && handler != entry.key) {
          continue
        }
        for (cb in entry.value) {
          if (browser != null && browser != cb.browser) {
            continue
          }
          cb.cancel(decodeString(991675620 - 16173, -991675620 - -14729, 11421309723551L.toInt()))
        }
      }
    }
  }

  /**
   * Returns the accepting handler's response. If no handler accepts, it returns a failure with
   * code -1 and no message.
   */
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse? {
    log(browser, query) {
      decodeString(-1146993570 - -(-32750).toChar().code, 1146993570 - (-27413).toChar().code, 81508742373973L.toInt()) +
      query.persistent +
      decodeString(-1146993570 - -(-32743).toChar().code, -1146993570 - -(-28468).toChar().code, 81508742373973L.toInt()) +
      query.request + ""
    }
    // The frame is converted once and the same instance is passed to every handler asked.
    val frame: CefFrame = fromModel(query.frame)
    for (handler in handlers) {
      // A new callback is made for each handler, so a declining handler never shares a callback
      // with the one that accepts.
      val callback = CompletableCefQueryCallback(browser)
      // A true result means this handler has taken the query, and no later handler is asked.
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
        log(browser, query) {
          decodeString(-1202960460 - -(-28686).toChar().code, -1202960460 - -31932, 23784325951877L.toInt()) + handler
        }
        // Registration happens before the wait so that cancelPending and removeHandler can reach
        // this callback while the caller is suspended.
        synchronized(pendingQueries) { pendingQueries.putValue(handler, callback) }
        val response = try {
          callback.await()
        }
        catch (e: CancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) {
            decodeString(1963821810 - (-23795).toChar().code, 1963821810 - (-3882).toChar().code, 88989391159749L.toInt())
          }
          throw e
        }
        catch (e: OurCancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) {
            decodeString(369224190 + (-6902).toChar().code, -369355260 - -(-4476).toChar().code, 52111207475497L.toInt()) + e.message
          }
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          // This runs on every exit path, so the map only ever holds callbacks that are still
          // being awaited.
          synchronized(pendingQueries) { pendingQueries.remove(handler, callback) }
        }
        log(browser, query) {
          decodeString(581557590 - (-25950).toChar().code, -581557590 - -31142, 60422181430410L.toInt()) + response
        }
        return response
      }
    }
    log(browser, query) { decodeString(927975600 - 10785, 927975600 + 9365, 7800588597424L.toInt()) }
    return RdCefQueryFailure(-1, null)
  }

  /**
   * The message lambda runs only when debug logging is on, so no message text is built otherwise.
   * Each line is prefixed with the browser identifier and the query id.
   */
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    if (!LOG.isDebugEnabled()) return
    LOG.debug(decodeString(-1567990410 - -(-12798).toChar().code, 1567990410 - (-15475).toChar().code, 25278609575262L.toInt()) +
              browser.getIdentifier() +
              decodeString(-1567990410 - -(-12797).toChar().code, 1567990410 - (-5236).toChar().code, 25278609575262L.toInt()) +
              query.queryId +
              decodeString(-1567990410 - -(-12796).toChar().code, 1567990410 - (-11260).toChar().code, 25278609575262L.toInt()) +
              messageProvider())
  }

  companion object {
    /**
     * Holds the 18 masked strings filled in by init. decodeString unmasks one slot on first use.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of unmasked strings, indexed like encodedStrings. A null entry means that slot has not
     * been decoded yet.
     */
    private val decodedStrings: Array<String?>

    /**
     * The second unpack starts at the slot count returned by the first, so the two blobs fill
     * consecutive slots.
     */
    init {
      val strings = arrayOfNulls<String>(18)
      var count = 0
      count = unpackStrings("", 7, 118, strings, count)
      unpackStrings("", 17, 53, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(18)
    }

    // Splits a packed blob of length-prefixed chunks and unmasks every chunk with the blob's key.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var next = start
      var chunkLength = firstLength
      // Starting at -1 lets the increment below land on 0 for the first chunk. On later loops the
      // increment skips the length character read at the end of the previous chunk.
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask cycles through seven chunkMask slots, and each slot is combined with the
          // blob's key.
          chars[index] = (chars[index].code xor (key xor chunkMask(index % 7))).toChar()
          index++
        }
        while (index < chars.size)
        target[next++] = String(chars).intern()
        position += chunkLength
        if (position < packed.length) {
          // The character after a chunk gives the length of the next chunk through its code.
          chunkLength = packed[position].code
        }
        else {
          // Returns the next free slot so that a following call can continue from it.
          return next
        }
      }
    }

    /**
     * Seven-slot lookup that is only called with values 0 to 6.
     */
    private fun chunkMask(slot: Int): Int = when (slot) {
      0 -> 85
      1 -> 85
      2 -> 102
      3 -> 17
      4 -> 98
      5 -> 25
      else -> 122
    }

    // Lazily decodes and caches a string; the slot comes from the first and third argument,
    // the two rolling keys from the second and third.
    private fun decodeString(indexSeed: Int, keySeed: Int, salt: Int): String {
      // The slot is folded to 16 bits and must fall within the 18 table entries.
      val index = (indexSeed xor salt xor 0x662e) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The offset comes from a byte lookup on the low byte of the string's first character.
        val offset = substitution(chars[0].code and 0xff)
        val mixed = keySeed xor salt
        // Each key is a byte of the mixed seed minus the offset, wrapped into 0 to 255. For
        // example, a low byte of 10 with an offset of 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and then mixed with the
            // character just decoded. A key of 1 rotates to 32, so each key depends on the text
            // before it.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Byte-to-byte lookup with explicit entries for 0 to 254, while the else branch covers 255.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 116
      1 -> 210
      2 -> 134
      3 -> 181
      4 -> 155
      5 -> 48
      6 -> 21
      7 -> 111
      8 -> 96
      9 -> 133
      10 -> 241
      11 -> 203
      12 -> 207
      13 -> 237
      14 -> 79
      15 -> 119
      16 -> 112
      17 -> 93
      18 -> 193
      19 -> 158
      20 -> 159
      21 -> 37
      22 -> 70
      23 -> 122
      24 -> 42
      25 -> 11
      26 -> 77
      27 -> 240
      28 -> 6
      29 -> 251
      30 -> 29
      31 -> 205
      32 -> 189
      33 -> 110
      34 -> 236
      35 -> 9
      36 -> 218
      37 -> 67
      38 -> 33
      39 -> 13
      40 -> 121
      41 -> 131
      42 -> 211
      43 -> 62
      44 -> 60
      45 -> 3
      46 -> 166
      47 -> 80
      48 -> 194
      49 -> 190
      50 -> 41
      51 -> 129
      52 -> 101
      53 -> 196
      54 -> 186
      55 -> 108
      56 -> 4
      57 -> 137
      58 -> 50
      59 -> 104
      60 -> 188
      61 -> 244
      62 -> 85
      63 -> 20
      64 -> 105
      65 -> 146
      66 -> 187
      67 -> 169
      68 -> 88
      69 -> 216
      70 -> 145
      71 -> 204
      72 -> 140
      73 -> 234
      74 -> 221
      75 -> 102
      76 -> 174
      77 -> 198
      78 -> 109
      79 -> 229
      80 -> 233
      81 -> 147
      82 -> 127
      83 -> 249
      84 -> 142
      85 -> 59
      86 -> 126
      87 -> 175
      88 -> 247
      89 -> 0
      90 -> 45
      91 -> 214
      92 -> 7
      93 -> 84
      94 -> 248
      95 -> 128
      96 -> 157
      97 -> 49
      98 -> 83
      99 -> 208
      100 -> 212
      101 -> 19
      102 -> 30
      103 -> 132
      104 -> 223
      105 -> 25
      106 -> 26
      107 -> 98
      108 -> 28
      109 -> 130
      110 -> 150
      111 -> 5
      112 -> 164
      113 -> 57
      114 -> 123
      115 -> 17
      116 -> 78
      117 -> 81
      118 -> 253
      119 -> 106
      120 -> 40
      121 -> 56
      122 -> 38
      123 -> 242
      124 -> 90
      125 -> 213
      126 -> 135
      127 -> 172
      128 -> 226
      129 -> 161
      130 -> 178
      131 -> 245
      132 -> 1
      133 -> 232
      134 -> 113
      135 -> 192
      136 -> 107
      137 -> 63
      138 -> 27
      139 -> 148
      140 -> 139
      141 -> 163
      142 -> 202
      143 -> 228
      144 -> 191
      145 -> 66
      146 -> 201
      147 -> 141
      148 -> 76
      149 -> 10
      150 -> 55
      151 -> 97
      152 -> 206
      153 -> 185
      154 -> 73
      155 -> 115
      156 -> 199
      157 -> 215
      158 -> 152
      159 -> 95
      160 -> 200
      161 -> 195
      162 -> 34
      163 -> 72
      164 -> 184
      165 -> 217
      166 -> 167
      167 -> 144
      168 -> 173
      169 -> 151
      170 -> 220
      171 -> 68
      172 -> 14
      173 -> 243
      174 -> 117
      175 -> 235
      176 -> 154
      177 -> 86
      178 -> 168
      179 -> 46
      180 -> 239
      181 -> 165
      182 -> 103
      183 -> 18
      184 -> 171
      185 -> 209
      186 -> 246
      187 -> 15
      188 -> 114
      189 -> 12
      190 -> 230
      191 -> 16
      192 -> 75
      193 -> 219
      194 -> 149
      195 -> 156
      196 -> 89
      197 -> 182
      198 -> 180
      199 -> 254
      200 -> 2
      201 -> 252
      202 -> 32
      203 -> 71
      204 -> 22
      205 -> 183
      206 -> 82
      207 -> 118
      208 -> 120
      209 -> 65
      210 -> 35
      211 -> 136
      212 -> 54
      213 -> 177
      214 -> 36
      215 -> 94
      216 -> 31
      217 -> 58
      218 -> 153
      219 -> 51
      220 -> 197
      221 -> 53
      222 -> 231
      223 -> 52
      224 -> 176
      225 -> 227
      226 -> 8
      227 -> 91
      228 -> 125
      229 -> 43
      230 -> 69
      231 -> 64
      232 -> 39
      233 -> 255
      234 -> 47
      235 -> 143
      236 -> 224
      237 -> 74
      238 -> 24
      239 -> 222
      240 -> 99
      241 -> 100
      242 -> 170
      243 -> 87
      244 -> 160
      245 -> 162
      246 -> 238
      247 -> 92
      248 -> 44
      249 -> 179
      250 -> 138
      251 -> 23
      252 -> 124
      253 -> 250
      254 -> 225
      else -> 61
    }
  }
}

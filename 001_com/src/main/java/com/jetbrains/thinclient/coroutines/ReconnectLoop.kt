/*
 * Keeps retrying a connection until one attempt succeeds, then reports how long reconnecting took
 * and suspends until cancelled. Each attempt re-reads the latest settings from the state flow,
 * marks the connection service as connecting, and passes a fresh nested lifetime to the
 * controller; that lifetime is terminated whenever the attempt fails. Ordinary failures are
 * logged, reported with ping figures and retried after a configured delay. Server rejections and
 * connection errors end the loop unless the target URI changed meanwhile. A watcher coroutine for
 * the initial settings runs alongside and is cancelled on success, and log texts come from a
 * companion that unpacks strings once and caches each decoded result by index.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.platform.split.connection.client.errors.ServerRejectionException
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connection.ConnectionServiceHolder
import com.jetbrains.thinclient.coroutines.ConnectionException
import com.jetbrains.thinclient.coroutines.settings.TimeoutSettings
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

/**
 * Reconnects to the settings currently published by [stateFlow], one nested connection lifetime per attempt,
 * until an attempt succeeds. Then the reconnection time is reported and the loop waits for cancellation.
 *
 * While reconnecting, a ConnectionWatcher runs for the initial settings; it is cancelled once a connection succeeds.
 */
private class ReconnectLoop(
  private val stateFlow: StateFlow<ConnectionSettings>,
  private val controller: ReconnectionController,
  private val pingTracker: ProtocolPingTracker
) {
  /**
   * Holds string tables shared by all instances; both arrays have 14 slots and are filled once
   * during class initialization.
   */
  companion object {
    /**
     * Unpacked chunks, indexed by the slot unpack wrote each one to.
     */
    private val encoded: Array<String?>
    /**
     * Lazy cache parallel to encoded; a null slot means that index has not been decoded yet.
     */
    private val decoded: Array<String?>

    init {
      val strings = arrayOfNulls<String>(14)
      // The first call writes from slot 0 and returns the next free slot, so the second block is
      // stored right after the first one.
      val count = unpack("", '+'.code, 73, strings, 0)
      unpack("", 3, 56, strings, count)
      encoded = strings
      decoded = arrayOfNulls(14)
    }

    // Splits a packed block into chunks (each but the first prefixed by its length) and unmasks them.
    private fun unpack(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        var k = 0
        do {
          // The mask cycles with period 7 over positions within a chunk and is combined with the
          // key, so position 8 uses the same mask as position 1.
          val mask = when (k % 7) {
            0 -> 91
            1 -> 104
            2 -> 99
            3 -> 61
            4 -> 52
            5 -> 77
            else -> 69
          }
          chars[k] = (chars[k].code xor (key xor mask)).toChar()
          k++
        } while (k < chars.size)
        // Interning lets equal chunks share one String instance.
        target[count++] = String(chars).intern()
        offset += length
        // The returned count is the next free slot, which lets a following call append after this
        // block.
        if (offset >= data.length) return count
        length = data[offset].code
        offset++
      }
    }

    // Decodes one of the unpacked strings on first use and caches it.
    private fun decodeString(id: Int, salt: Int, seed: Int): String {
      // Mixes id with the seed and a constant and keeps 16 bits; the result must fall within the
      // 14 slots of the tables or the array access throws.
      val index = (id xor seed xor 0x6303) and 0xffff
      if (decoded[index] == null) {
        val chars = encoded[index]!!.toCharArray()
        // The starting shift is looked up from the low byte of the first stored char; values above
        // 254 fall to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 214
          1 -> 105
          2 -> 61
          3 -> 39
          4 -> 107
          5 -> 106
          6 -> 18
          7 -> 14
          8 -> 71
          9 -> 141
          10 -> 28
          11 -> 175
          12 -> 139
          13 -> 149
          14 -> 87
          15 -> 183
          16 -> 209
          17 -> 245
          18 -> 101
          19 -> 154
          20 -> 186
          21 -> 31
          22 -> 193
          23 -> 253
          24 -> 148
          25 -> 207
          26 -> 231
          27 -> 213
          28 -> 232
          29 -> 111
          30 -> 146
          31 -> 220
          32 -> 38
          33 -> 189
          34 -> 95
          35 -> 244
          36 -> 124
          37 -> 170
          38 -> 120
          39 -> 76
          40 -> 113
          41 -> 6
          42 -> 21
          43 -> 24
          44 -> 160
          45 -> 202
          46 -> 72
          47 -> 127
          48 -> 252
          49 -> 230
          50 -> 59
          51 -> 1
          52 -> 51
          53 -> 188
          54 -> 34
          55 -> 168
          56 -> 229
          57 -> 60
          58 -> 176
          59 -> 174
          60 -> 49
          61 -> 166
          62 -> 211
          63 -> 243
          64 -> 199
          65 -> 15
          66 -> 99
          67 -> 36
          68 -> 219
          69 -> 132
          70 -> 129
          71 -> 109
          72 -> 102
          73 -> 63
          74 -> 248
          75 -> 77
          76 -> 240
          77 -> 0
          78 -> 223
          79 -> 195
          80 -> 117
          81 -> 222
          82 -> 62
          83 -> 41
          84 -> 85
          85 -> 145
          86 -> 165
          87 -> 159
          88 -> 22
          89 -> 55
          90 -> 155
          91 -> 53
          92 -> 97
          93 -> 43
          94 -> 40
          95 -> 5
          96 -> 42
          97 -> 123
          98 -> 4
          99 -> 201
          100 -> 93
          101 -> 142
          102 -> 185
          103 -> 158
          104 -> 98
          105 -> 227
          106 -> 17
          107 -> 81
          108 -> 140
          109 -> 150
          110 -> 23
          111 -> 26
          112 -> 112
          113 -> 110
          114 -> 33
          115 -> 225
          116 -> 241
          117 -> 130
          118 -> 131
          119 -> 69
          120 -> 197
          121 -> 249
          122 -> 73
          123 -> 177
          124 -> 250
          125 -> 206
          126 -> 104
          127 -> 247
          128 -> 138
          129 -> 134
          130 -> 198
          131 -> 200
          132 -> 68
          133 -> 70
          134 -> 90
          135 -> 13
          136 -> 52
          137 -> 84
          138 -> 54
          139 -> 137
          140 -> 9
          141 -> 91
          142 -> 96
          143 -> 164
          144 -> 47
          145 -> 182
          146 -> 67
          147 -> 246
          148 -> 172
          149 -> 156
          150 -> 210
          151 -> 255
          152 -> 119
          153 -> 50
          154 -> 65
          155 -> 143
          156 -> 16
          157 -> 228
          158 -> 196
          159 -> 147
          160 -> 161
          161 -> 179
          162 -> 235
          163 -> 74
          164 -> 45
          165 -> 118
          166 -> 238
          167 -> 217
          168 -> 226
          169 -> 29
          170 -> 82
          171 -> 135
          172 -> 58
          173 -> 191
          174 -> 136
          175 -> 122
          176 -> 57
          177 -> 86
          178 -> 162
          179 -> 25
          180 -> 218
          181 -> 35
          182 -> 114
          183 -> 221
          184 -> 30
          185 -> 19
          186 -> 100
          187 -> 32
          188 -> 242
          189 -> 171
          190 -> 215
          191 -> 7
          192 -> 184
          193 -> 79
          194 -> 180
          195 -> 20
          196 -> 27
          197 -> 78
          198 -> 204
          199 -> 236
          200 -> 167
          201 -> 237
          202 -> 216
          203 -> 66
          204 -> 194
          205 -> 115
          206 -> 94
          207 -> 44
          208 -> 108
          209 -> 10
          210 -> 125
          211 -> 181
          212 -> 103
          213 -> 234
          214 -> 89
          215 -> 192
          216 -> 92
          217 -> 56
          218 -> 83
          219 -> 173
          220 -> 151
          221 -> 12
          222 -> 11
          223 -> 126
          224 -> 190
          225 -> 152
          226 -> 239
          227 -> 48
          228 -> 251
          229 -> 205
          230 -> 187
          231 -> 233
          232 -> 2
          233 -> 224
          234 -> 88
          235 -> 208
          236 -> 75
          237 -> 64
          238 -> 37
          239 -> 80
          240 -> 8
          241 -> 169
          242 -> 144
          243 -> 254
          244 -> 128
          245 -> 3
          246 -> 212
          247 -> 157
          248 -> 163
          249 -> 121
          250 -> 178
          251 -> 203
          252 -> 153
          253 -> 46
          254 -> 133
          else -> 116
        }
        val mixed = salt xor seed
        // Keeps the key in 0..255. For example, a low byte of 10 with a shift of 20 gives -10,
        // which becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key is taken from the second byte of the mixed value in the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each char, the key is rotated
        // right by 3 within 8 bits and xored with the decoded char, so each output depends on
        // earlier chars of the same parity; a key of 1 rotates to 32.
        for (k in chars.indices) {
          val ch = chars[k]
          if (k % 2 == 0) {
            chars[k] = (ch.code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (ch.code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Caching here means later calls with the same index skip the loop and return the stored
        // string.
        decoded[index] = String(chars).intern()
      }
      return decoded[index]!!
    }
  }

  /**
   * Declared as an extension on the scope so launch and ensureActive bind to the caller's
   * coroutine scope.
   */
  suspend fun CoroutineScope.run() {
    // Every decode call receives only the low 32 bits of this value, through toInt.
    val seed = 63814922741489L
    val currentSettings = stateFlow.value
    controller.logMessage(
      ReconnectionController.logger,
      decodeString(298708530 - (-22464).toChar().code, 298708530 - (-4863).toChar().code, seed.toInt()) + currentSettings.uri()
    )
    // Child coroutine on the Default dispatcher; it receives the settings captured before the
    // loop, even if the flow publishes new ones later.
    val connectionWatcher = launch(Dispatchers.Default) {
      ConnectionWatcher(currentSettings, this@run)
    }
    // A single lifetime is taken before the loop, and every attempt nests under it.
    val lifetime = controller.lifetimes.next()
    var settings = stateFlow.value
    // A monotonic mark is unaffected by wall-clock changes, and the elapsed time covers all
    // attempts and delays.
    val reconnectionTimer = TimeSource.Monotonic.markNow()
    while (true) {
      // Checks cancellation before every attempt, including the immediate retries after a URI
      // change, which have no delay.
      ensureActive()
      // Re-read so each attempt uses whatever settings are published at that moment.
      settings = stateFlow.value
      ConnectionServiceHolder.setState(ConnectionStateKind.Connecting)
      // A fresh nested lifetime per attempt lets a failed attempt be terminated without touching
      // the outer lifetime.
      val connectionLifetime = lifetime.createNested()
      try {
        controller.connect(connectionLifetime.lifetime, settings)
        // On success the loop ends with settings holding the values that connected.
        break
      }
      catch (e: CancellationException) {
        connectionLifetime.terminate()
        throw e
      }
      catch (e: Throwable) {
        // Terminated before reporting and waiting, so a failed attempt's lifetime does not stay
        // alive during the delay.
        connectionLifetime.terminate()
        // Every non-cancellation failure is reported here, both final ones and those retried.
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
          controller.session.reportInfoReady.clientVersion(),
          true,
          controller.session.reportInfoReady.colocated(),
          pingTracker.pingDirect.value.toInt(),
          pingTracker.pingUiThread.value.toInt()
        )

        // These failures are final, unless the target URI has changed meanwhile; then retry at once
        if (e is ServerRejectionException || e is ConnectionException) {
          // Compares the URI that the failed attempt used with the one published now.
          val newUri = stateFlow.value.uri()
          if (settings.uri() != newUri) {
            controller.logMessage(
              ReconnectionController.logger,
              decodeString(298708530 - (-22465).toChar().code, 298708530 - (-32380).toChar().code, seed.toInt()) + newUri +
              decodeString(298708530 - (-22462).toChar().code, -298708530 - -(-22474).toChar().code, seed.toInt()) + settings.uri() +
              decodeString(298708530 - (-22463).toChar().code, 298708530 - (-6170).toChar().code, seed.toInt())
            )
            // Retries at once, skipping the reconnect delay.
            continue
          }
          if (e is ServerRejectionException) {
            controller.logMessage(
              ReconnectionController.logger,
              decodeString(298708530 - (-22468).toChar().code, 298708530 - (-13126).toChar().code, seed.toInt()) + e.message +
              decodeString(298708530 - (-22469).toChar().code, 298708530 - (-14421).toChar().code, seed.toInt()),
              e
            )
          }
          else {
            controller.logMessage(
              ReconnectionController.logger,
              decodeString(298708530 - (-22466).toChar().code, -298708530 - -(-20976).toChar().code, seed.toInt()) + e.message +
              decodeString(298708530 - (-22467).toChar().code, 298708530 - (-30665).toChar().code, seed.toInt()),
              e
            )
          }
          // Rethrowing ends run with the failure, after it has been logged and reported.
          throw e
        }
        // Read on each failure, so a changed setting takes effect at the next wait.
        val reconnectionDelay = TimeoutSettings.IdeReconnectSettings.get()
        controller.logMessage(
          ReconnectionController.logger,
          decodeString(298708530 - (-22472).toChar().code, 298708530 - (-13065).toChar().code, seed.toInt()) + e.message +
          decodeString(298708530 - (-22473).toChar().code, 298708530 - (-20759).toChar().code, seed.toInt()) + reconnectionDelay,
          e
        )
        // The delay is cancellable, so cancellation during the wait also ends the loop.
        delay(reconnectionDelay)
      }
    }
    // Measured before cancelling the watcher and reporting, so those steps are not counted in the
    // duration.
    val reconnectionDuration = reconnectionTimer.elapsedNow()
    // The watcher is only needed while reconnecting.
    connectionWatcher.cancel()
    // If the scope was cancelled meanwhile, the reconnection is neither reported nor logged.
    ensureActive()
    controller.reportReconnection(reconnectionDuration)
    controller.logMessage(
      ReconnectionController.logger,
      decodeString(298708530 - (-22470).toChar().code, 298708530 - (-13223).toChar().code, seed.toInt()) + settings.uri() +
      decodeString(298708530 - (-22471).toChar().code, 298708530 - (-20952).toChar().code, seed.toInt()) +
      reconnectionDuration.inWholeMilliseconds +
      decodeString(298708530 - (-22476).toChar().code, -298708530 - -(-25908).toChar().code, seed.toInt())
    )
    // Suspends until the scope is cancelled, so run never returns normally after a successful
    // connection.
    awaitCancellation()
  }
}

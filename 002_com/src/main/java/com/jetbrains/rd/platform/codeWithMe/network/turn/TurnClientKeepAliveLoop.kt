/*
 * Runs a suspending loop that, while a lifetime is alive, waits a fixed delay and then checks the
 * client's current TURN allocation, refreshes it when due, and re-binds every channel whose
 * binding needs renewal. Every log message comes from a companion table of encoded strings. The
 * static initializer builds that table once, and decryptString decodes each entry on first use and
 * caches it. Failures inside a single pass are logged and the loop carries on. Interruption,
 * cancellation and any other exception outside that per-pass handler end the method through the
 * outer handlers.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException

/**
 * refreshDelay goes straight to kotlinx delay, so it is in milliseconds. The lifetime bounds the
 * whole loop, not any single allocation.
 */
@Suppress("DuplicatedCode")
internal class TurnClientKeepAliveLoop(
    private val client: TurnClient,
    private val lifetime: Lifetime,
    private val refreshDelay: Long
) {
    /**
     * Must run inside a coroutine. The lifetime is checked only before each delay, so a lifetime
     * that ends during a delay still lets that pass run in full, unless the delay itself is
     * cancelled.
     */
    suspend fun invokeSuspend() {
        // Only the low 32 bits (toInt) are used. That one value feeds both slot selection and the
        // per-character keys in every decryptString call below, so changing it changes which
        // entries are read and how they decode.
        val stringKey = 34385001950441L
        // Read once and only tested for null. When it is null, every debug log in the loop is
        // skipped, while info and error logging still happen.
        val socketAddress = TurnClient.flowToken()
        // Set before the first pass, so anyone checking the flag sees the loop as running even
        // while it sleeps in the delay.
        client.isKeepAliveThreadRunning().set(true)
        TurnClient.logger.info(decryptString(506192340 + 32941, -506192340 - 12867, stringKey.toInt()))
        try {
            while (lifetime.isAlive) {
                // Waiting comes first, so the first refresh happens one refreshDelay after start.
                // A cancellation here surfaces as CancellationException, which kotlinx aliases to
                // the java.util.concurrent type, and the outer handler catches it.
                delay(refreshDelay)
                if (null != socketAddress) if (TurnClient.logger.isDebugEnabled()) TurnClient.logger
                    .debug(decryptString(506192340 + 32940, 506192340 + 29487, stringKey.toInt()), null)
                // Fetched fresh on every pass, so an allocation replaced between passes is picked
                // up.
                val activeAllocation = client.getActiveAllocationOrNull()
                if (null != socketAddress) if (TurnClient.logger.isDebugEnabled()) TurnClient.logger
                    .debug(
                        decryptString(506192340 + 32943, 506192340 + 39869, stringKey.toInt())
                                + activeAllocation?.relayedAddress, null
                    )
                // With no allocation, the pass skips both the allocation refresh and the channel
                // refresh, and the loop goes back to the lifetime check and the next delay.
                if (null == activeAllocation) {
                    TurnClient.logger.info(decryptString(506192340 + 32942, -506192340 - 11841, stringKey.toInt()))
                    continue
                }
                // A finished allocation is skipped the same way. Only the outer lifetime stops the
                // loop, not the allocation's own lifetime.
                if (activeAllocation.lifetime.isNotAlive) {
                    TurnClient.logger.info(decryptString(506192340 + 32945, -506192340 - 30375, stringKey.toInt()))
                    continue
                }
                // Anything thrown from here to the end of the channel loop is logged, and the
                // while loop then starts its next pass.
                try {
                    // If refreshAllocation throws, the channel loop below is skipped for this
                    // pass.
                    if (activeAllocation.isRefreshRequired()) client.refreshAllocation()
                    if (null != socketAddress) if (TurnClient.logger.isDebugEnabled()) TurnClient.logger
                        .debug(decryptString(506192340 + 32944, -506192340 - 31861, stringKey.toInt()), null)
                    // Each pass walks the peer map's current values. A channel is rebound with its
                    // own number and its peer address wrapped as a UDP transport address. An
                    // exception from one channelBind skips the remaining channels until the next
                    // pass.
                    for (turnChannel in client.socket.peersByChannel.values) {
                        if (turnChannel.isRefreshRequired()) {
                            client.channelBind(
                                turnChannel.channelNumber,
                                TransportAddress(turnChannel.peerAddress, Transport.UDP)
                            )
                        }
                    }
                } catch (throwable: TurnError) {
                    // TurnError is caught before the general handler because it is the more
                    // specific type. Both handlers log at error level, with the exception's
                    // message appended.
                    TurnClient.logger.error(
                        decryptString(506192340 + 32946, -506192340 - 33730, stringKey.toInt()) + throwable.message,
                        throwable
                    )
                } catch (throwable: Throwable) {
                    TurnClient.logger.error(
                        decryptString(506192340 + 32949, 506192340 + 19737, stringKey.toInt()) + throwable.message,
                        throwable
                    )
                }
            }
            // Reached only when the while condition finds the lifetime no longer alive.
            TurnClient.logger.info(decryptString(506192340 + 32948, 506192340 + 39574, stringKey.toInt()))
        } catch (throwable: InterruptedException) {
            // Interruption is logged at info level and the method returns normally.
            TurnClient.logger.info(decryptString(506192340 + 32951, 506192340 + 36640, stringKey.toInt()))
        } catch (throwable: CancellationException) {
            // Cancellation is logged and not rethrown, so the caller sees a normal return.
            TurnClient.logger.info(decryptString(506192340 + 32950, -506192340 - 33349, stringKey.toInt()))
        } catch (throwable: Throwable) {
            // Any other exception that escapes the per-pass handler, for example from the debug
            // logging, ends the loop here.
            TurnClient.logger
                .error(
                    decryptString(506192340 + 32953, 506192340 + 11204, stringKey.toInt()) + throwable.message,
                    throwable
                )
        }
    }

    /**
     * Shared by all instances. The encoded table is filled once at class initialization, and
     * decoded strings are cached per slot.
     */
    companion object {
        /**
         * Indexed by slot number and holds 14 entries.
         */
        private val encryptedStrings: Array<String?>
        /**
         * A null entry means that slot has not been decoded yet.
         */
        private val decryptedStrings: Array<String?>

        // Unpacks the string table: each segment is prefixed by its length and xor-masked
        init {
            // Segments are stored in the order they are read, across both passes. More than 14
            // segments would overrun this array.
            val decoded = arrayOfNulls<String>(14)
            // Character i of a segment is xored with xorKey xor masks[i % 7], so the mask repeats
            // every 7 characters. With xorKey 39 and masks[0] 52, the first character is xored
            // with 19.
            val masks = intArrayOf(52, 73, 10, 82, 59, 110, 42)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            // The first segment's length is the code of '8', which is 56. Every later length is
            // read from the character just before its segment.
            var segmentLength = '8'.code
            // Starting at -1 lets the increment at the top of the loop land on 0. After a segment,
            // position points at the next length character, and the next increment steps past it.
            var position = -1
            var xorKey = 39
            var secondBlob = false
            while (true) {
                position++
                val chars = blob.substring(position, position + segmentLength).toCharArray()
                var index = 0
                do {
                    chars[index] = (chars[index].code xor (xorKey xor masks[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                decoded[count++] = String(chars).intern()
                position += segmentLength
                // A position still inside the blob means another segment follows, and its length
                // is the character at position.
                if (position < blobLength) {
                    segmentLength = blob[position].code
                    continue
                }
                // The second pass ends the loop. Otherwise the state is reset for the second blob,
                // which starts with length '=' (61) and xorKey 124.
                if (secondBlob) break
                blob = ""
                blobLength = blob.length
                segmentLength = '='.code
                position = -1
                xorKey = 124
                secondBlob = true
            }
            encryptedStrings = decoded
            decryptedStrings = arrayOfNulls(14)
        }

        // Decrypts a table entry on first use and caches the result
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // The slot is id xor key xor 0xffffce68, masked to 16 bits. For example, if id xor key
            // were 0xffffce6d, the result would be 5, so entry 5 is read.
            val slot = (id xor key xor 0xffffce68.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the first encoded character picks the offset. Values 0 to 254
                // are listed, and 255 falls to the else branch.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 83
                    1 -> 249
                    2 -> 11
                    3 -> 173
                    4 -> 12
                    5 -> 34
                    6 -> 10
                    7 -> 98
                    8 -> 3
                    9 -> 87
                    10 -> 55
                    11 -> 4
                    12 -> 144
                    13 -> 24
                    14 -> 195
                    15 -> 165
                    16 -> 28
                    17 -> 255
                    18 -> 16
                    19 -> 147
                    20 -> 188
                    21 -> 9
                    22 -> 226
                    23 -> 96
                    24 -> 134
                    25 -> 175
                    26 -> 240
                    27 -> 36
                    28 -> 59
                    29 -> 247
                    30 -> 126
                    31 -> 65
                    32 -> 145
                    33 -> 186
                    34 -> 14
                    35 -> 86
                    36 -> 151
                    37 -> 197
                    38 -> 31
                    39 -> 143
                    40 -> 194
                    41 -> 196
                    42 -> 102
                    43 -> 5
                    44 -> 218
                    45 -> 128
                    46 -> 166
                    47 -> 199
                    48 -> 52
                    49 -> 137
                    50 -> 26
                    51 -> 101
                    52 -> 140
                    53 -> 156
                    54 -> 207
                    55 -> 212
                    56 -> 184
                    57 -> 40
                    58 -> 201
                    59 -> 123
                    60 -> 185
                    61 -> 227
                    62 -> 129
                    63 -> 225
                    64 -> 125
                    65 -> 45
                    66 -> 198
                    67 -> 97
                    68 -> 80
                    69 -> 57
                    70 -> 141
                    71 -> 41
                    72 -> 47
                    73 -> 90
                    74 -> 106
                    75 -> 157
                    76 -> 53
                    77 -> 88
                    78 -> 49
                    79 -> 69
                    80 -> 180
                    81 -> 190
                    82 -> 48
                    83 -> 245
                    84 -> 25
                    85 -> 182
                    86 -> 71
                    87 -> 171
                    88 -> 204
                    89 -> 122
                    90 -> 108
                    91 -> 32
                    92 -> 221
                    93 -> 30
                    94 -> 177
                    95 -> 63
                    96 -> 208
                    97 -> 214
                    98 -> 211
                    99 -> 74
                    100 -> 61
                    101 -> 183
                    102 -> 2
                    103 -> 250
                    104 -> 109
                    105 -> 209
                    106 -> 99
                    107 -> 231
                    108 -> 18
                    109 -> 110
                    110 -> 161
                    111 -> 176
                    112 -> 100
                    113 -> 95
                    114 -> 70
                    115 -> 43
                    116 -> 152
                    117 -> 160
                    118 -> 252
                    119 -> 216
                    120 -> 107
                    121 -> 81
                    122 -> 66
                    123 -> 246
                    124 -> 236
                    125 -> 33
                    126 -> 244
                    127 -> 15
                    128 -> 94
                    129 -> 139
                    130 -> 39
                    131 -> 78
                    132 -> 111
                    133 -> 84
                    134 -> 119
                    135 -> 46
                    136 -> 115
                    137 -> 138
                    138 -> 75
                    139 -> 51
                    140 -> 251
                    141 -> 235
                    142 -> 105
                    143 -> 23
                    144 -> 17
                    145 -> 37
                    146 -> 72
                    147 -> 149
                    148 -> 127
                    149 -> 42
                    150 -> 76
                    151 -> 220
                    152 -> 13
                    153 -> 242
                    154 -> 130
                    155 -> 217
                    156 -> 132
                    157 -> 179
                    158 -> 170
                    159 -> 92
                    160 -> 192
                    161 -> 148
                    162 -> 85
                    163 -> 82
                    164 -> 159
                    165 -> 169
                    166 -> 114
                    167 -> 8
                    168 -> 146
                    169 -> 54
                    170 -> 121
                    171 -> 181
                    172 -> 0
                    173 -> 67
                    174 -> 191
                    175 -> 93
                    176 -> 135
                    177 -> 60
                    178 -> 230
                    179 -> 254
                    180 -> 19
                    181 -> 202
                    182 -> 27
                    183 -> 237
                    184 -> 136
                    185 -> 1
                    186 -> 162
                    187 -> 215
                    188 -> 222
                    189 -> 153
                    190 -> 44
                    191 -> 112
                    192 -> 172
                    193 -> 167
                    194 -> 56
                    195 -> 241
                    196 -> 89
                    197 -> 7
                    198 -> 187
                    199 -> 64
                    200 -> 193
                    201 -> 20
                    202 -> 203
                    203 -> 104
                    204 -> 142
                    205 -> 50
                    206 -> 117
                    207 -> 91
                    208 -> 113
                    209 -> 229
                    210 -> 124
                    211 -> 239
                    212 -> 6
                    213 -> 158
                    214 -> 178
                    215 -> 103
                    216 -> 174
                    217 -> 210
                    218 -> 62
                    219 -> 35
                    220 -> 164
                    221 -> 206
                    222 -> 155
                    223 -> 228
                    224 -> 38
                    225 -> 243
                    226 -> 120
                    227 -> 79
                    228 -> 163
                    229 -> 238
                    230 -> 150
                    231 -> 73
                    232 -> 205
                    233 -> 232
                    234 -> 233
                    235 -> 219
                    236 -> 133
                    237 -> 168
                    238 -> 200
                    239 -> 29
                    240 -> 234
                    241 -> 131
                    242 -> 118
                    243 -> 213
                    244 -> 116
                    245 -> 189
                    246 -> 223
                    247 -> 253
                    248 -> 154
                    249 -> 224
                    250 -> 21
                    251 -> 248
                    252 -> 58
                    253 -> 77
                    254 -> 22
                    else -> 68
                }
                // The even and odd keys start from the low byte and the second byte of seed xor
                // key, each reduced by the offset and wrapped into 0..255. For example, a low byte
                // of 16 with offset 20 gives -4, which becomes 252.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Each stream's key changes after every character. It is rotated right by 3 within
                // 8 bits and then xored with the decoded character, so each character depends on
                // all earlier ones in its stream. For example, a key of 1 rotates to 32 before the
                // xor.
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // Once a slot is cached, later calls return it without decoding, so seed only
                // affects the first call for that slot.
                decryptedStrings[slot] = String(chars).intern()
            }
            // The branch above has filled the slot if it was empty, so the non-null assertion
            // holds.
            return decryptedStrings[slot]!!
        }
    }
}

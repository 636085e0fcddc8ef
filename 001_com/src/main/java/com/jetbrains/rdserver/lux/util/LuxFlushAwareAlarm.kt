/*
 * Watches the window behind a LuxComponentAdapter for draw operations that pile up without a
 * flush, using a repeating timer owned by the adapter's disposable. The constructor records a
 * start time and queues the first check, callers reset that time through notifyFlush, and each
 * inspect pass compares the elapsed time with the interval. A pass that finds a stall can log the
 * window's painting state, repair it and force a flush, then queues the next pass unless the alarm
 * is disposed. Settings are read once per class load in the companion's init block, which also
 * builds the string table that decode reads lazily and caches.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.JRootPane
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Every [flushAwareIntervalMs] checks whether draw operations were collected but not flushed for longer than that interval.
 *
 * Inform - logs a warning about it.
 * Force flush - flushes the collected draw updates.
 * Auto recovery - tries to restore the repaint manager's painting, the buffer strategy, vsync and double buffering.
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {

    /**
     * Time of the latest reported flush. It is set in init before any pass can run, and inspect
     * measures staleness from it in whole milliseconds.
     */
    private var lastFlushTime: Instant

    /**
     * Resets the staleness clock. With no calls here, every pass after the first interval that
     * sees pending draw operations would treat the window as stalled.
     */
    fun notifyFlush() {
        lastFlushTime = Instant.now()
    }

    /**
     * One timer pass: it measures the time since the last flush and, when work is pending and
     * stale, takes the inform, recovery and force-flush steps in that order. It then queues the
     * next pass, so a single chain of requests stays alive.
     */
    private fun inspect() {
        // Only the low 32 bits reach decode, through toInt(), and they are mixed into each lookup
        // index and mask.
        val key = 90812159962196L
        val now = Instant.now()
        // This check runs on every pass, while the companion settings are fixed at class load.
        val inspectionEnabled = isFlushCheckEnabled()

        // Example: last flush at 1000 ms and now at 1250 ms gives 250, which exceeds the default
        // interval of 100.
        val lastFlushDeltaMs = now.toEpochMilli() - lastFlushTime.toEpochMilli()
        val drawOperations = adapter.drawOperationsCollected()

        // A disabled check still reschedules, so later passes test the flag again instead of
        // ending the chain.
        if (!inspectionEnabled) {
            if (!isDisposed) {
                schedule(flushAwareIntervalMs)
            }
            return
        }

        // All three conditions must hold, and the comparison is strict: a delta exactly equal to
        // the interval does not count as a stall.
        if (adapter.isBound && drawOperations > 0 && lastFlushDeltaMs > flushAwareIntervalMs) {
            val window = adapter.window
            // The cast throws ClassCastException for a window that is not a RootPaneContainer.
            // rootPane itself may be null, which is handled below.
            val rootPane = (window as RootPaneContainer).rootPane
            // The !! throws if no repaint manager is returned for this window.
            val repaintManager = RepaintManager.currentManager(window)!!

            // Local helper that finds a member property of the manager by its decoded name through
            // Kotlin reflection, makes it accessible and reads it. It returns null when no
            // property matches.
            fun RepaintManager.volatileImage(): Any? {
                val propertyName = decode(-628553340, 628532227, key.toInt())
                val volatileImageField = javaClass.kotlin.memberProperties
                    .firstOrNull { it.name == propertyName } as? KProperty1<Any, *>
                volatileImageField?.isAccessible = true
                return volatileImageField?.get(this)
            }

            // Keeps only the simple class name, the text after the last dot; for example, "a.b.C"
            // becomes "C". The !! throws if the property was missing or held null.
            val strategyName = repaintManager.volatileImage()!!.javaClass.name.split(".").last()
            // AWT returns null here when the window has no buffer strategy, which the recovery
            // step below uses as its trigger.
            val bufferStrategy = window.bufferStrategy
            // SwingUtilities3 sits in a JDK package that its module does not export, which is why
            // the file-level warning suppression exists.
            val vsyncRequested = SwingUtilities3.isVsyncRequested(window)

            // This stays null when there is no root pane or the property is absent. Null is
            // treated as unknown, and recovery acts only on an explicit false.
            var isDoubleBuffered: Boolean? = null
            if (rootPane != null) {
                // Same reflective read as above, applied to the root pane. The as? Boolean cast
                // turns a missing or non-Boolean value into null.
                fun JRootPane.isDoubleBufferedInternal(): Boolean? {
                    val propertyName = decode(-628553342, -628528454, key.toInt())
                    val isDoubleBufferredField = javaClass.kotlin.memberProperties
                        .firstOrNull { it.name == propertyName } as? KProperty1<Any, *>
                    isDoubleBufferredField?.isAccessible = true
                    return isDoubleBufferredField?.get(this) as? Boolean
                }

                isDoubleBuffered = rootPane.isDoubleBufferedInternal()
            }

            // Builds one warning from decoded text fragments interleaved with the measured values.
            // The force-flush fragment is included only when force flush is on, and trimIndent is
            // applied to the whole joined string.
            if (flushAwareInformEnabled) {
                logger.warn(
                    (decode(-628553344, -628555669, key.toInt()) + lastFlushDeltaMs +
                        decode(-628553343, -628552966, key.toInt()) + drawOperations +
                        decode(-628553330, 628539692, key.toInt()) +
                        (if (flushAwareForceFlush) decode(-628553341, -628540987, key.toInt()) else "") +
                        decode(-628553329, 628545864, key.toInt()) + strategyName +
                        decode(-628553332, 628539951, key.toInt()) + bufferStrategy +
                        decode(-628553331, -628555522, key.toInt()) + vsyncRequested +
                        decode(-628553334, -628530870, key.toInt()) + isDoubleBuffered +
                        decode(-628553333, 628529261, key.toInt())).trimIndent()
                )
            }

            // Each of the four repairs is logged and then applied only if its check fails: repaint
            // manager strategy, buffer strategy, vsync and double buffering.
            if (flushAwareAutoRecovery) {
                logger.info(decode(-628553336, 628545458, key.toInt()))
                logger.info(decode(-628553335, -628531169, key.toInt()))
                // The strategy is replaced only when its simple class name differs from the
                // expected decoded name.
                if (strategyName != decode(-628553322, -628527264, key.toInt())) {
                    logger.info(decode(-628553321, 628541942, key.toInt()))
                    // The replacement value is created through the named class's no-arg constructor
                    val constructor = Class.forName(decode(-628553324, -628527436, key.toInt()))
                        .getDeclaredConstructor()
                        .apply {
                            // A call resolved by id is applied to the constructor with a single
                            // packed true argument before the constructor is used.
                            val accessArgs = ReflectionLookup.packArgsZ(true)
                            val accessCall = ReflectionLookup.resolveMethod(3364997032291179091L, key)
                            try {
                                accessCall.invoke(this, *accessArgs)
                            } catch (e: InvocationTargetException) {
                                // Unwrapping rethrows the call's real cause rather than the
                                // reflective wrapper, and it ends the pass without rescheduling.
                                throw e.targetException
                            }
                        }
                    // An empty argument array is packed, and a second call resolved by id is
                    // invoked with the constructor as its first argument.
                    val instanceArgs = ReflectionLookup.packArgsO(arrayOfNulls<Any>(0))
                    val instanceCall = ReflectionLookup.resolveMethod(3323098502865558211L, key)
                    val instance = try {
                        instanceCall.invoke(constructor, *instanceArgs)
                    } catch (e: InvocationTargetException) {
                        throw e.targetException
                    }
                    // The new instance is handed to setField with a decoded field name on the
                    // repaint manager.
                    repaintManager.setField(decode(-628553323, -628526428, key.toInt()), instance)
                }

                logger.info(decode(-628553326, -628547803, key.toInt()))
                if (bufferStrategy == null) {
                    logger.info(decode(-628553325, 628548430, key.toInt()))
                    // This asks AWT for a strategy with two buffers.
                    window.createBufferStrategy(2)
                }

                logger.info(decode(-628553328, 628533970, key.toInt()))
                if (!vsyncRequested) {
                    logger.info(decode(-628553327, -628548238, key.toInt()))
                    // Vsync is requested only when it was not already requested, so a healthy
                    // window is left untouched.
                    SwingUtilities3.setVsyncRequested(window, true)
                }

                logger.info(decode(-628553314, -628539991, key.toInt()))
                // Comparing with false skips the null case. It also guarantees rootPane is
                // non-null on the next line, since isDoubleBuffered is only assigned when rootPane
                // is non-null.
                if (isDoubleBuffered == false) {
                    logger.info(decode(-628553313, -628526062, key.toInt()))
                    rootPane.setField(decode(-628553316, -628539952, key.toInt()), true)
                }
            }

            // The forced flush comes after logging and recovery, so it runs against whatever state
            // the repairs left.
            if (flushAwareForceFlush) {
                adapter.flush()
            }
        }

        // Rescheduling here keeps the chain going. An exception thrown earlier in the pass leaves
        // this line unreached, so no further pass is queued.
        if (!isDisposed) {
            schedule(flushAwareIntervalMs)
        }
    }

    /**
     * Queues one inspect call after delayMs. ModalityState.any() lets the request run under any
     * modal state, for example while a dialog is open.
     */
    private fun schedule(delayMs: Int) {
        addRequest({ inspect() }, delayMs, ModalityState.any())
    }

    /**
     * lastFlushTime is set before the first request is queued, so the first pass measures from
     * construction. That first pass waits flushAwareFirstFlushDelayMs, 2000 ms by default, instead
     * of the regular interval.
     */
    init {
        lastFlushTime = Instant.now()

        // When either condition fails, nothing is ever queued, and notifyFlush then only updates
        // the timestamp.
        if (!isAlarmDisabled() && flushAwareEnabled) {
            schedule(flushAwareFirstFlushDelayMs)
        }
    }

    companion object {
        /**
         * Holds 40 encoded entries built by the companion's init block. decodedStrings below is a
         * parallel cache of the same size that decode fills on demand.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        private val FLUSH_AWARE_ENABLED_KEY: String
        private val FLUSH_AWARE_INFORM_KEY: String
        private val FLUSH_AWARE_INTERVAL_KEY: String
        private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY: String
        private val FLUSH_AWARE_FORCE_FLUSH_KEY: String
        private val FLUSH_AWARE_AUTO_RECOVERY: String

        /**
         * Shared by all instances and fixed at class load. Missing boolean settings default to
         * true, the interval defaults to 100 ms and the first delay to 2000 ms.
         */
        private val flushAwareEnabled: Boolean
        private val flushAwareInformEnabled: Boolean
        private val flushAwareIntervalMs: Int
        private val flushAwareFirstFlushDelayMs: Int
        private val flushAwareForceFlush: Boolean
        private val flushAwareAutoRecovery: Boolean

        private val logger: Logger

        /**
         * The order here matters. The table and the cache must exist before the first decode call,
         * and logger is assigned last, so nothing earlier in this block can log.
         */
        init {
            val key = 117537804015796L

            // Unpacks the string table: length-prefixed chunks, each masked per character position
            val table = arrayOfNulls<String>(40)
            // Counts filled table slots; the table has room for 40.
            var count = 0
            var blob = ""
            var blobLength = blob.length
            // The first chunk of each pass has a fixed length, 7 here and 25 in the second pass.
            // Each later length is read from the character just before its chunk.
            var chunkLength = 7
            // Starting at -1 makes the increment at the top of the loop land on 0. On later rounds
            // the same increment steps past the length character.
            var offset = -1
            var mask = 46
            var lastBlob = false
            while (true) {
                offset++
                val chars = blob.substring(offset, offset + chunkLength).toCharArray()
                var position = 0
                do {
                    // The per-position mask cycles through seven values and is combined by xor
                    // with the pass mask. Example: position 8 gives 8 % 7 = 1, so 2 xor 46 is 44.
                    val positionMask = when (position % 7) {
                        0 -> 61
                        1 -> 2
                        2 -> 25
                        3 -> 27
                        4 -> 98
                        5 -> 90
                        else -> 46
                    }
                    chars[position] = (chars[position].code xor (mask xor positionMask)).toChar()
                    position++
                } while (position < chars.size)
                // Interning makes equal decoded entries share one String instance.
                table[count++] = String(chars).intern()
                offset += chunkLength
                // If data remains, the character at offset gives the next chunk's length, and the
                // loop continues within the same blob.
                if (offset < blobLength) {
                    chunkLength = blob[offset].code
                    continue
                }
                // Two passes run in total: the first with mask 46, the second with mask 41, and
                // lastBlob stops the loop after the second.
                if (lastBlob) {
                    break
                }
                blob = ""
                blobLength = blob.length
                chunkLength = 25
                offset = -1
                mask = 41
                lastBlob = true
            }
            encodedStrings = table
            decodedStrings = arrayOfNulls(40)

            // Each key name is decoded with the same low 32 bits of key used by the lookups below.
            FLUSH_AWARE_ENABLED_KEY = decode(1729002820, -1728977422, key.toInt())
            FLUSH_AWARE_INFORM_KEY = decode(1729002821, 1728979231, key.toInt())
            FLUSH_AWARE_INTERVAL_KEY = decode(1729002818, 1728990505, key.toInt())
            FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decode(1729002819, -1728999596, key.toInt())
            FLUSH_AWARE_FORCE_FLUSH_KEY = decode(1729002816, 1728991007, key.toInt())
            FLUSH_AWARE_AUTO_RECOVERY = decode(1729002817, 1728985924, key.toInt())

            // Each setting is read through a call resolved by id; a missing flag counts as enabled
            val enabledArgs = ReflectionLookup.packArgsO(decode(1729002877, -1728990022, key.toInt()))
            // Every setting uses the same resolved call, invoked with a null receiver. Only the
            // decoded argument differs, and the result is cast to String?.
            val enabledCall = ReflectionLookup.resolveMethod(6538974587535661643L, key)
            val enabledValue = try {
                enabledCall.invoke(null, *enabledArgs) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // toBoolean is true only for "true", ignoring case, so "1" or "yes" disables the
            // setting. A null result enables it.
            flushAwareEnabled = enabledValue == null || enabledValue.toBoolean()

            val informArgs = ReflectionLookup.packArgsO(decode(1729002874, -1728972114, key.toInt()))
            val informCall = ReflectionLookup.resolveMethod(6538974587535661643L, key)
            val informValue = try {
                informCall.invoke(null, *informArgs) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // Same rule as above: unset means true, and only text equal to "true", ignoring case,
            // keeps it on.
            flushAwareInformEnabled = informValue == null || informValue.toBoolean()

            val intervalArgs = ReflectionLookup.packArgsO(decode(1729002875, -1728982437, key.toInt()))
            val intervalCall = ReflectionLookup.resolveMethod(6538974587535661643L, key)
            val intervalValue = try {
                intervalCall.invoke(null, *intervalArgs) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // Missing or non-numeric text falls back to 100. Any text that toIntOrNull accepts,
            // including a negative number, is used as it stands.
            flushAwareIntervalMs = intervalValue?.toIntOrNull() ?: 100

            val firstFlushDelayArgs = ReflectionLookup.packArgsO(decode(1729002872, 1728984392, key.toInt()))
            val firstFlushDelayCall = ReflectionLookup.resolveMethod(6538974587535661643L, key)
            val firstFlushDelayValue = try {
                firstFlushDelayCall.invoke(null, *firstFlushDelayArgs) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // Falls back to 2000 ms under the same parsing rule as the interval.
            flushAwareFirstFlushDelayMs = firstFlushDelayValue?.toIntOrNull() ?: 2_000

            val forceFlushArgs = ReflectionLookup.packArgsO(decode(1729002873, 1728972003, key.toInt()))
            val forceFlushCall = ReflectionLookup.resolveMethod(6538974587535661643L, key)
            val forceFlushValue = try {
                forceFlushCall.invoke(null, *forceFlushArgs) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // Unset enables force flush, so a stalled window is flushed by default.
            flushAwareForceFlush = forceFlushValue == null || forceFlushValue.toBoolean()

            val autoRecoveryArgs = ReflectionLookup.packArgsO(decode(1729002822, 1728972996, key.toInt()))
            val autoRecoveryCall = ReflectionLookup.resolveMethod(6538974587535661643L, key)
            val autoRecoveryValue = try {
                autoRecoveryCall.invoke(null, *autoRecoveryArgs) as String?
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // Unset enables auto recovery, so the repair steps in inspect run by default.
            flushAwareAutoRecovery = autoRecoveryValue == null || autoRecoveryValue.toBoolean()

            // Assigned last, after all settings are read.
            logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)
        }

        // Decodes an entry of the string table on first use and caches it
        private fun decode(id: Int, salt: Int, key: Int): String {
            // The index keeps the low 16 bits of id xor key xor 0x25d2. It must fall within 0..39,
            // or the array access throws.
            val index = (id xor key xor 0x25d2) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The shift is looked up by the low byte of the entry's first character.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 132
                    1 -> 31
                    2 -> 18
                    3 -> 209
                    4 -> 140
                    5 -> 177
                    6 -> 25
                    7 -> 252
                    8 -> 239
                    9 -> 215
                    10 -> 247
                    11 -> 91
                    12 -> 143
                    13 -> 124
                    14 -> 43
                    15 -> 231
                    16 -> 253
                    17 -> 154
                    18 -> 69
                    19 -> 163
                    20 -> 27
                    21 -> 107
                    22 -> 158
                    23 -> 22
                    24 -> 84
                    25 -> 127
                    26 -> 250
                    27 -> 170
                    28 -> 138
                    29 -> 5
                    30 -> 130
                    31 -> 240
                    32 -> 167
                    33 -> 234
                    34 -> 54
                    35 -> 196
                    36 -> 176
                    37 -> 230
                    38 -> 72
                    39 -> 217
                    40 -> 68
                    41 -> 116
                    42 -> 99
                    43 -> 48
                    44 -> 254
                    45 -> 148
                    46 -> 220
                    47 -> 3
                    48 -> 24
                    49 -> 47
                    50 -> 64
                    51 -> 221
                    52 -> 55
                    53 -> 60
                    54 -> 80
                    55 -> 16
                    56 -> 150
                    57 -> 226
                    58 -> 180
                    59 -> 233
                    60 -> 67
                    61 -> 63
                    62 -> 117
                    63 -> 129
                    64 -> 185
                    65 -> 86
                    66 -> 243
                    67 -> 65
                    68 -> 101
                    69 -> 45
                    70 -> 210
                    71 -> 59
                    72 -> 123
                    73 -> 50
                    74 -> 235
                    75 -> 105
                    76 -> 89
                    77 -> 164
                    78 -> 53
                    79 -> 109
                    80 -> 35
                    81 -> 222
                    82 -> 216
                    83 -> 202
                    84 -> 213
                    85 -> 194
                    86 -> 56
                    87 -> 10
                    88 -> 98
                    89 -> 11
                    90 -> 165
                    91 -> 147
                    92 -> 245
                    93 -> 111
                    94 -> 145
                    95 -> 17
                    96 -> 49
                    97 -> 179
                    98 -> 73
                    99 -> 75
                    100 -> 94
                    101 -> 206
                    102 -> 13
                    103 -> 183
                    104 -> 141
                    105 -> 255
                    106 -> 248
                    107 -> 102
                    108 -> 6
                    109 -> 199
                    110 -> 46
                    111 -> 66
                    112 -> 139
                    113 -> 33
                    114 -> 81
                    115 -> 61
                    116 -> 20
                    117 -> 74
                    118 -> 198
                    119 -> 155
                    120 -> 7
                    121 -> 237
                    122 -> 241
                    123 -> 153
                    124 -> 32
                    125 -> 232
                    126 -> 188
                    127 -> 187
                    128 -> 34
                    129 -> 181
                    130 -> 126
                    131 -> 152
                    132 -> 182
                    133 -> 211
                    134 -> 39
                    135 -> 125
                    136 -> 137
                    137 -> 128
                    138 -> 96
                    139 -> 190
                    140 -> 58
                    141 -> 144
                    142 -> 184
                    143 -> 195
                    144 -> 200
                    145 -> 160
                    146 -> 41
                    147 -> 208
                    148 -> 118
                    149 -> 95
                    150 -> 82
                    151 -> 162
                    152 -> 83
                    153 -> 26
                    154 -> 244
                    155 -> 246
                    156 -> 8
                    157 -> 114
                    158 -> 62
                    159 -> 14
                    160 -> 227
                    161 -> 168
                    162 -> 174
                    163 -> 110
                    164 -> 193
                    165 -> 44
                    166 -> 4
                    167 -> 42
                    168 -> 173
                    169 -> 29
                    170 -> 112
                    171 -> 71
                    172 -> 224
                    173 -> 57
                    174 -> 238
                    175 -> 21
                    176 -> 79
                    177 -> 146
                    178 -> 157
                    179 -> 134
                    180 -> 161
                    181 -> 218
                    182 -> 37
                    183 -> 229
                    184 -> 103
                    185 -> 12
                    186 -> 223
                    187 -> 192
                    188 -> 2
                    189 -> 115
                    190 -> 40
                    191 -> 151
                    192 -> 201
                    193 -> 15
                    194 -> 76
                    195 -> 175
                    196 -> 108
                    197 -> 85
                    198 -> 100
                    199 -> 0
                    200 -> 38
                    201 -> 204
                    202 -> 113
                    203 -> 19
                    204 -> 219
                    205 -> 172
                    206 -> 131
                    207 -> 214
                    208 -> 197
                    209 -> 106
                    210 -> 207
                    211 -> 23
                    212 -> 88
                    213 -> 156
                    214 -> 251
                    215 -> 136
                    216 -> 90
                    217 -> 189
                    218 -> 169
                    219 -> 203
                    220 -> 212
                    221 -> 159
                    222 -> 121
                    223 -> 87
                    224 -> 236
                    225 -> 51
                    226 -> 120
                    227 -> 119
                    228 -> 191
                    229 -> 186
                    230 -> 166
                    231 -> 92
                    232 -> 52
                    233 -> 171
                    234 -> 9
                    235 -> 149
                    236 -> 135
                    237 -> 225
                    238 -> 133
                    239 -> 28
                    240 -> 242
                    241 -> 93
                    242 -> 205
                    243 -> 77
                    244 -> 249
                    245 -> 1
                    246 -> 228
                    247 -> 70
                    248 -> 36
                    249 -> 78
                    250 -> 30
                    251 -> 142
                    252 -> 122
                    253 -> 97
                    254 -> 178
                    else -> 104
                }
                // The even-position mask starts from the low byte of salt xor key and the
                // odd-position mask from the next byte, each reduced by the shift.
                val mixed = salt xor key
                var evenMask = (mixed and 0xff) - shift
                if (evenMask < 0) {
                    // Wraps the mask back into 0..255; for example, a low byte of 10 with a shift
                    // of 31 gives -21, which becomes 235.
                    evenMask += 256
                }
                var oddMask = ((mixed and 0xffff) ushr 8) - shift
                if (oddMask < 0) {
                    oddMask += 256
                }
                // Even and odd positions keep separate masks. After each character, its mask is
                // rotated right by 3 within 8 bits and mixed with the decoded character, so each
                // output depends on the ones before it.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenMask).toChar()
                        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddMask).toChar()
                        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            // The !! holds because the slot was either already cached or filled just above.
            return decodedStrings[index]!!
        }
    }
}

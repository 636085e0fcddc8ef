/*
 * Prepares the IDE to run as an unattended remote development host, in two steps: premain() and
 * then start(). premain() decides whether the New UI should be used and, if that differs from the
 * current setting, overrides it for the session and sets needsToStoreNewUiInStart. start() saves
 * that value on the EDT, parses the command line for port and address, records restart arguments,
 * starts unattended mode and prints the resulting direct link. Every literal string is read
 * through decrypt(), which fills the decryptedStrings cache lazily from encryptedStrings. Some
 * calls go to static methods that ReflectionLookup finds by numeric id.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rdserver.ports.FixedPortConfig
import com.jetbrains.rdserver.ports.PortConfig

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress

import kotlin.io.path.exists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {

    /**
     * Must run before start(), because it sets needsToStoreNewUiInStart, which start() reads. The
     * value comes from a reflective call and goes through toBooleanWithNumerics. A non-null result
     * is logged and used as is. A null result falls back to the first-startup check, which yields
     * true or null. When the final value is null, the UI setting is left alone.
     */
    internal fun premain() {
        val key = 110767391757725L
        // Should we start IDE in New UI?
        val isNewUi = UnattendedHostManager.toBooleanWithNumerics(
            invokeHidden(
                -2885699855585072375L, key,
                decrypt(-185201910 - 1770, -185201910 - 2165, key.toInt())
            ) as String?
        )?.also {
            logger.info(
                decrypt(-185201910 - 1769, 185201910 - 25968, key.toInt()) + it +
                    decrypt(-185201910 - 1768, 185201910 - 11228, key.toInt())
            )
        } ?: run {
            // A missing file in the config directory marks the first startup
            val firstStartup = !PathManager.getConfigDir().resolve(decrypt(-185201910 - 1767, 185201910 - 23286, key.toInt())).exists()
            // Only a first startup forces the New UI. On later startups without an explicit value,
            // null keeps whatever the IDE already has.
            if (firstStartup) {
                logger.info(decrypt(-185201910 - 1765, 185201910 - 15720, key.toInt()))
                true
            }
            else
                null
        }

        // The override is applied only when the wanted value differs from the current one. For
        // example, wanted true and current true leaves the flag false, and start() then writes
        // nothing.
        if (isNewUi != null) {
            val oldIsNewUi = ExperimentalUI.isNewUI()

            if (isNewUi != oldIsNewUi) { // We have to store current UI settings from start up if we need to change the UI
                NewUiValue.overrideNewUiForOneRemDevSession(isNewUi)
                needsToStoreNewUiInStart = true
            }
        }

        // Set whether or not the UI was changed, so every path through premain() enables
        // unattended mode.
        UnattendedHostManager.getInstance().unattendedMode = true
    }

    /**
     * Called from start() before command-line parsing. The same method id is used for each
     * reflective call, each time with two decrypted string arguments. The first call happens only
     * when shouldTrustAllProjects is set; the other two always happen.
     */
    private fun setupInitialConfiguration() {
        val key = 96652145003019L
        logger.info(decrypt(1799066820 - (-18156).toChar().code, -1799066820 - -(-18360).toChar().code, key.toInt()))
        if (UnattendedHostManager.shouldTrustAllProjects) {
            invokeHidden(
                627923132518514528L, key,
                decrypt(1799066820 - (-18157).toChar().code, 1799066820 - (-9709).toChar().code, key.toInt()),
                decrypt(1799066820 - (-18170).toChar().code, 1799066820 - (-2142).toChar().code, key.toInt())
            )
        }
        invokeHidden(
            627923132518514528L, key,
            decrypt(1799066820 - (-18171).toChar().code, 1799066820 - (-8275).toChar().code, key.toInt()),
            decrypt(1799066820 - (-18168).toChar().code, 1799066820 - (-5613).toChar().code, key.toInt())
        )
        invokeHidden(
            627923132518514528L, key,
            decrypt(1799066820 - (-18169).toChar().code, 1798935750 + (-663).toChar().code, key.toInt()),
            decrypt(1799066820 - (-18166).toChar().code, 1799066820 - (-17580).toChar().code, key.toInt())
        )
    }

    /**
     * Passing true as stopAtNonOption makes the parser put unrecognised tokens, and everything
     * after them, into the leftover args instead of throwing. The returned array is therefore the
     * input minus the known remote-dev options and their values.
     */
    internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
        val parser = org.apache.commons.cli.DefaultParser()
        val options = buildCommonRemoteModeCliOptions()
        return parser.parse(options, args.toTypedArray(), true).args
    }

    /**
     * The order matters: initial configuration and the install-path check come first, then saving
     * the UI, then parsing, and then the restart arguments are recorded before initUnattendedMode.
     * Parsing throws ParseException only when overrideOptionSet is given and an argument is
     * unknown to it.
     */
    internal suspend fun start(
        defaultPort: PortConfig,
        args: List<String>,
        overrideOptionSet: Options? = null,
    ) {
        val key = 119527616209385L
        // In a headless environment, IconManager is activated explicitly with a null argument
        // before any other step runs.
        if (application.isHeadlessEnvironment) {
            IconManager.activate(null)
        }

        setupInitialConfiguration()
        CustomInstallPathHelper.checkPath()

        // Runs only if premain() changed the UI. ModalityState.any() lets this EDT task run even
        // while a modal dialog is open, so start() does not wait on it.
        if (needsToStoreNewUiInStart) {
            withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                // Persist the new UI value overridden in premain()
                ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
            }
        }

        val parser = org.apache.commons.cli.DefaultParser()
        val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()

// in a case of overrideOptionSet == null - do not fail on unknown arguments
        val commandLine = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)

        // A non-numeric port value throws NumberFormatException from toInt(). With no 'p' option
        // the caller's defaultPort is used.
        val port: PortConfig = commandLine.getOptionValue('p')?.let { FixedPortConfig(it.toInt()) } ?: defaultPort
        // InetAddress.getByName accepts a literal address or a host name; a host name may need a
        // DNS lookup here and throws UnknownHostException if it cannot be resolved.
        val listening: InetAddress? = commandLine.getOptionValue('l')?.let { InetAddress.getByName(it) }

        // The restart argument list starts with one fixed entry. Each option found on the command
        // line then adds a flag and its value. For example, with only 'p' given as 5990 the list
        // is that fixed entry, the port flag and "5990", so a restart keeps the same port.
        val arguments = mutableListOf(decrypt(1323675930 - (-32554).toChar().code, -1323675930 - -(-25132).toChar().code, key.toInt()))
        commandLine.getOptionValue('l')?.let {
            arguments.addAll(listOf(decrypt(1323675930 - (-32555).toChar().code, -1323675930 - -(-26033).toChar().code, key.toInt()), it))
        }
        commandLine.getOptionValue('p')?.let {
            arguments.addAll(listOf(decrypt(1323675930 - (-32556).toChar().code, 1323675930 - 15305, key.toInt()), it))
        }
        Restarter.setMainAppArgs(arguments)

        UnattendedHostManager.getInstance().initUnattendedMode(listening, port)

        // The !! throws NullPointerException if no link is available after initUnattendedMode().
        // The link is both printed to standard output and written to the log.
        val rdDirectUrl = UnattendedHostManager.getInstance().remoteDevDirectLink()!!
        println(decrypt(1323675930 - (-32557).toChar().code, 1323675930 - (-27973).toChar().code, key.toInt()) + rdDirectUrl)
        logger.info(decrypt(1323675930 - (-32550).toChar().code, -1323675930 - -23348, key.toInt()) + rdDirectUrl)

    }

    /**
     * Common CLI options for unattended remote dev.
     */
    internal fun buildCommonRemoteModeCliOptions() = Options().also {
        val key = 53468044706150L
        // Option.builder is given an empty short name, so each option is meant to be known by its
        // long name. hasArg() makes every option take exactly one value, shown in help under
        // argName.
        fun buildOption(opt: String, arg: String, desc: String) = Option.builder("")
            .longOpt(opt)
            .desc(desc)
            .hasArg()
            .argName(arg)
            .build()

        it.addOption(
            buildOption(
                decrypt(3145680 + 4349, 3145680 + 29039, key.toInt()),
                decrypt(3145680 + 4339, 3145680 + 5335, key.toInt()),
               decrypt(3145680 + 4348, -3145680 - 13845, key.toInt())
            )
        )
        it.addOption(
            buildOption(
                decrypt(3145680 + 4338, 3145680 + 2870, key.toInt()),
                decrypt(3145680 + 4336, -3145680 - 18362, key.toInt()),
                decrypt(3145680 + 4337, -3145680 - 4030, key.toInt())
            )
        )
    }

    // Calls a static method that is looked up by id and passes the packed arguments
    private fun invokeHidden(methodId: Long, key: Long, vararg args: Any?): Any? {
        val arguments = ReflectionLookup.arguments(*args)
        val method = ReflectionLookup.findMethod(methodId, key)
        try {
            return method.invoke(null, *arguments)
        }
        catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    // Decodes the packed string table; entries are deciphered again on first use in decrypt()
    private fun decodeStringTable(): Array<String?> {
        // The size 29 must match decryptedStrings, since decrypt() indexes both arrays with the
        // same slot.
        val table = arrayOfNulls<String>(29)
        var count = 0
        var data = ""
        var length = data.length
        // Each chunk is read at pos and has chunkLength characters. After a chunk, the character
        // at the new pos gives the next chunk's length, and the loop then skips past that
        // character.
        var chunkLength = 25
        var pos = -1
        var mask = 80
        var secondPart = false
        while (true) {
            pos++
            val cs = data.substring(pos, pos + chunkLength).toCharArray()
            var j = 0
            do {
                // The salt cycles through seven values by character position within the chunk and
                // is combined with mask. So a character at position 9 uses the same salt as the
                // one at position 2.
                val salt = when (j % 7) {
                    0 -> 3
                    1 -> 48
                    2 -> 97
                    3 -> 33
                    4 -> 45
                    5 -> 9
                    else -> 20
                }
                cs[j] = (cs[j].code xor (mask xor salt)).toChar()
                j++
            } while (j < cs.size)
            table[count++] = String(cs).intern()
            pos += chunkLength
            if (pos < length) {
                chunkLength = data[pos].code
                continue
            }
            // The second pass reads another source with a new mask and an initial chunk length of
            // 4. The loop ends after that pass runs out of data.
            if (secondPart) {
                break
            }
            data = ""
            length = data.length
            chunkLength = 4
            pos = -1
            mask = 115
            secondPart = true
        }
        return table
    }

    private fun decrypt(index: Int, seed: Int, key: Int): String {
        // Only the low 16 bits are kept. Callers must pass index and key values that give a slot
        // below 29, or the array access throws.
        val slot = (index xor key xor 0xffffd1bd.toInt()) and 0xffff
        if (decryptedStrings[slot] == null) {
            val cs = encryptedStrings[slot]!!.toCharArray()
            // The low byte of the first encrypted character selects a shift from a fixed 256-entry
            // mapping, and that shift offsets both starting key bytes.
            val shift = when (cs[0].code and 0xff) {
                0 -> 47
                1 -> 152
                2 -> 169
                3 -> 211
                4 -> 188
                5 -> 7
                6 -> 98
                7 -> 227
                8 -> 177
                9 -> 53
                10 -> 55
                11 -> 46
                12 -> 74
                13 -> 67
                14 -> 51
                15 -> 174
                16 -> 89
                17 -> 213
                18 -> 90
                19 -> 84
                20 -> 203
                21 -> 92
                22 -> 161
                23 -> 50
                24 -> 101
                25 -> 136
                26 -> 73
                27 -> 38
                28 -> 139
                29 -> 72
                30 -> 239
                31 -> 242
                32 -> 25
                33 -> 100
                34 -> 125
                35 -> 243
                36 -> 109
                37 -> 88
                38 -> 254
                39 -> 41
                40 -> 14
                41 -> 144
                42 -> 130
                43 -> 209
                44 -> 140
                45 -> 223
                46 -> 61
                47 -> 70
                48 -> 204
                49 -> 154
                50 -> 56
                51 -> 24
                52 -> 180
                53 -> 8
                54 -> 159
                55 -> 162
                56 -> 128
                57 -> 164
                58 -> 28
                59 -> 52
                60 -> 189
                61 -> 155
                62 -> 205
                63 -> 210
                64 -> 147
                65 -> 185
                66 -> 178
                67 -> 194
                68 -> 104
                69 -> 118
                70 -> 116
                71 -> 48
                72 -> 158
                73 -> 3
                74 -> 12
                75 -> 111
                76 -> 165
                77 -> 9
                78 -> 248
                79 -> 127
                80 -> 21
                81 -> 33
                82 -> 176
                83 -> 201
                84 -> 133
                85 -> 200
                86 -> 0
                87 -> 93
                88 -> 37
                89 -> 18
                90 -> 15
                91 -> 190
                92 -> 11
                93 -> 108
                94 -> 122
                95 -> 35
                96 -> 229
                97 -> 6
                98 -> 233
                99 -> 63
                100 -> 166
                101 -> 230
                102 -> 91
                103 -> 79
                104 -> 54
                105 -> 145
                106 -> 134
                107 -> 173
                108 -> 232
                109 -> 197
                110 -> 82
                111 -> 137
                112 -> 34
                113 -> 141
                114 -> 249
                115 -> 32
                116 -> 40
                117 -> 225
                118 -> 192
                119 -> 157
                120 -> 80
                121 -> 86
                122 -> 198
                123 -> 29
                124 -> 57
                125 -> 30
                126 -> 105
                127 -> 224
                128 -> 5
                129 -> 16
                130 -> 4
                131 -> 49
                132 -> 151
                133 -> 148
                134 -> 23
                135 -> 44
                136 -> 22
                137 -> 217
                138 -> 68
                139 -> 64
                140 -> 196
                141 -> 238
                142 -> 187
                143 -> 97
                144 -> 237
                145 -> 240
                146 -> 124
                147 -> 2
                148 -> 171
                149 -> 202
                150 -> 95
                151 -> 228
                152 -> 218
                153 -> 71
                154 -> 250
                155 -> 114
                156 -> 199
                157 -> 253
                158 -> 10
                159 -> 245
                160 -> 216
                161 -> 193
                162 -> 120
                163 -> 117
                164 -> 236
                165 -> 45
                166 -> 112
                167 -> 66
                168 -> 143
                169 -> 150
                170 -> 113
                171 -> 167
                172 -> 107
                173 -> 78
                174 -> 135
                175 -> 85
                176 -> 175
                177 -> 179
                178 -> 123
                179 -> 103
                180 -> 76
                181 -> 69
                182 -> 17
                183 -> 110
                184 -> 172
                185 -> 62
                186 -> 83
                187 -> 231
                188 -> 163
                189 -> 36
                190 -> 102
                191 -> 156
                192 -> 59
                193 -> 160
                194 -> 212
                195 -> 235
                196 -> 170
                197 -> 75
                198 -> 42
                199 -> 251
                200 -> 65
                201 -> 26
                202 -> 20
                203 -> 43
                204 -> 60
                205 -> 87
                206 -> 106
                207 -> 208
                208 -> 219
                209 -> 191
                210 -> 81
                211 -> 96
                212 -> 214
                213 -> 131
                214 -> 138
                215 -> 207
                216 -> 115
                217 -> 241
                218 -> 129
                219 -> 181
                220 -> 58
                221 -> 220
                222 -> 149
                223 -> 168
                224 -> 31
                225 -> 132
                226 -> 247
                227 -> 215
                228 -> 1
                229 -> 39
                230 -> 195
                231 -> 146
                232 -> 226
                233 -> 221
                234 -> 206
                235 -> 246
                236 -> 234
                237 -> 252
                238 -> 119
                239 -> 77
                240 -> 27
                241 -> 183
                242 -> 94
                243 -> 121
                244 -> 99
                245 -> 153
                246 -> 19
                247 -> 255
                248 -> 126
                249 -> 142
                250 -> 13
                251 -> 222
                252 -> 186
                253 -> 244
                254 -> 184
                else -> 182
            }
            val mixed = seed xor key
            // Subtracting the shift can go negative, so 256 is added to keep the key in 0..255.
            // For example, a low byte of 10 with shift 47 gives -37, which becomes 219.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            // Even and odd positions use separate key bytes. After each character is decoded, its
            // key is rotated right by 3 within 8 bits and XORed with the decoded character. For
            // example, 0x01 rotates to 0x20 before the XOR, so each output depends on all earlier
            // outputs of the same parity.
            for (j in cs.indices) {
                if (j % 2 == 0) {
                    cs[j] = (cs[j].code xor even).toChar()
                    even = (((even ushr 3) or (even shl 5)) xor cs[j].code) and 0xff
                }
                else {
                    cs[j] = (cs[j].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor cs[j].code) and 0xff
                }
            }
            // Interning and caching mean each slot is decoded once and later calls return the same
            // String instance.
            decryptedStrings[slot] = String(cs).intern()
        }
        return decryptedStrings[slot]!!
    }

    /**
     * Object properties initialise in declaration order, so this table is built before
     * decryptedStrings. Both exist before any method can call decrypt().
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()

    private val decryptedStrings = arrayOfNulls<String>(29)

    /**
     * Written only by premain() and read only by start().
     */
    private var needsToStoreNewUiInStart = false

    private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)
}

/*
 * Answers a command-line request to open a named dialog. It matches the name against a fixed set
 * of strings and then runs an action, opens the plugin manager, opens the full settings dialog, or
 * shows an error. Every literal the dispatcher compares or passes on comes from decodeString.
 * decodeString reads decodedStrings, which splitEncodedStrings fills once when the file's
 * top-level properties are initialized. Each slot is decoded on first use and kept in
 * decodedStringCache, so later calls for that slot return the stored interned string.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

/**
 * Only the low 32 bits are used, through toInt(), and they are the key argument of every
 * decodeString call below.
 */
private const val DECODE_KEY = 53854053064953L

/**
 * Filled eagerly at initialization, before the cache in declaration order; decodeString needs each
 * slot it asks for to be non-null here.
 */
private val decodedStrings: Array<String?> = splitEncodedStrings()
/**
 * A null entry means that slot has not been decoded yet; its size matches decodedStrings because
 * both arrays are indexed by the same slot number.
 */
private val decodedStringCache: Array<String?> = arrayOfNulls(17)

/**
 * The when compares requestedDialog with each decoded string by equality, top to bottom; a null
 * argument matches no branch and falls through to the error case. Success branches return
 * CliResult.OK.
 */
internal suspend fun ShowDialogStarter.runRequestedDialog(requestedDialog: String?): CliResult = when (requestedDialog) {
    decodeString(-541843380 - 40426, -541843380 - 24093, DECODE_KEY.toInt()) -> {
        // The action id is also a decoded string, handed to invokeAction on the receiver.
        invokeAction(decodeString(-541843380 - 40419, -541843380 - 19234, DECODE_KEY.toInt()))
        CliResult.OK
    }

    decodeString(-541843380 - 40425, 541843380 + 24899, DECODE_KEY.toInt()) -> {
        invokeAction(decodeString(-541843380 - 40418, -541843380 - 26753, DECODE_KEY.toInt()))
        CliResult.OK
    }

    decodeString(-541843380 - 40424, -541843380 - 10785, DECODE_KEY.toInt()) -> {
        invokeAction(decodeString(-541843380 - 40417, -541843380 - 26954, DECODE_KEY.toInt()))
        CliResult.OK
    }

    decodeString(-541843380 - 40427, 541843380 + 19667, DECODE_KEY.toInt()) -> {
        // The default project is used, so no open project is needed; serviceAsync suspends, which
        // is why this function is suspend.
        val project = application.serviceAsync<ProjectManager>().defaultProject
        // A new configurable is created for each request and disposed in the finally block below.
        val pluginManager = PluginManagerConfigurable()
        try {
            ShowSettingsUtil.getInstance().editConfigurable(project, pluginManager)
        }
        finally {
            // Runs even when editConfigurable throws, so the configurable's UI resources are
            // released on every exit from this branch.
            pluginManager.disposeUIResources()
        }
        CliResult.OK
    }

    decodeString(-541843380 - 40428, 541843380 + 38505, DECODE_KEY.toInt()) -> {
        val project = application.serviceAsync<ProjectManager>().defaultProject
        // Collects the configurable groups for the default project and spreads them into the
        // varargs of showSettingsDialog.
        val groups = ShowSettingsUtilImpl.getConfigurableGroups(project, true)
        ShowSettingsUtil.getInstance().showSettingsDialog(project, *groups)
        CliResult.OK
    }

    else -> {
        // The bundle message receives the unmatched name as its argument; when the name is null, a
        // decoded fallback string is passed instead.
        val message = CodeWithMeUnattendedHostBundle.message(
            decodeString(-541843380 - 40416, -541843380 - 21659, DECODE_KEY.toInt()),
            requestedDialog ?: decodeString(-541843380 - 40415, 541843380 + 15916, DECODE_KEY.toInt()))
        // The error is shown to the user, and the same message is then returned in the CliResult.
        Messages.showErrorDialog(message, CommonBundle.message(decodeString(-541843380 - 40414, 541843380 + 28993, DECODE_KEY.toInt())))
        // Exit code 1 marks the request as failed for the caller.
        CliResult(1, message)
    }
}

// Unpacks two segments of length-prefixed chunks, each chunk xor-ed with the segment's key and a 7-step pattern
private fun splitEncodedStrings(): Array<String?> {
    // Holds one entry per chunk across both segments; more than 17 chunks in total would overflow
    // this array.
    val result: Array<String?> = arrayOfNulls(17)
    // Shared by both segments, so the second segment's chunks are stored after the first
    // segment's.
    var index = 0
    // Each triple gives the packed text, the length of its first chunk and the xor key for that
    // segment.
    for ((pattern, firstLength, key) in listOf(Triple("", 8, 109), Triple("", 2, 57))) {
        // Starts at -1 because the loop increments before reading, so the first chunk begins at 0;
        // later increments skip the length character that precedes each chunk.
        var startIndex = -1
        var partLength = firstLength
        while (true) {
            startIndex++
            val charArray = pattern.substring(startIndex, startIndex + partLength).toCharArray()
            var charIndex = 0
            do {
                // The mask repeats every seven characters and restarts at zero for each chunk.
                val patternValue = when (charIndex % 7) {
                    0 -> 'S'
                    1 -> 'K'
                    2 -> '\u0007'
                    3 -> 'k'
                    4 -> '"'
                    5 -> 'h'
                    else -> '\r'
                }.code
                // Each character becomes code xor key xor mask. For example, at charIndex 1 of the
                // second segment the mask is 'K' (75), key 57 xor 75 is 114, and a code of 100
                // becomes 22.
                charArray[charIndex] = (charArray[charIndex].code xor (key xor patternValue)).toChar()
                charIndex++
            } while (charIndex < charArray.size)
            // Interning makes equal decoded strings share one instance.
            result[index++] = String(charArray).intern()
            // Moves to the character just after the chunk, whose char code gives the next chunk's
            // length.
            startIndex += partLength
            // Reaching the end of the packed text ends the segment.
            if (startIndex >= pattern.length) break
            partLength = pattern[startIndex].code
        }
    }
    return result
}

// Decodes and caches one of the packed strings; the slot and the two rolling keys come from the arguments
private fun decodeString(index: Int, seed: Int, key: Int): String {
    // Maps the call's index argument to an array slot; the result must fall in 0..16, or the array
    // access throws.
    val slot = (index xor key xor 0x6299) and 0xffff
    if (decodedStringCache[slot] == null) {
        // Works on a copy of the packed characters, so decodedStrings keeps its packed form.
        val chars = decodedStrings[slot]!!.toCharArray()
        // The low byte of the first packed character picks a starting offset from this fixed
        // table; that character is still decoded in the loop below like the rest.
        val offset = when (chars[0].code and 0xff) {
            0 -> 178
            1 -> 162
            2 -> 173
            3 -> 164
            4 -> 87
            5 -> 242
            6 -> 198
            7 -> 12
            8 -> 84
            9 -> 170
            10 -> 127
            11 -> 143
            12 -> 243
            13 -> 35
            14 -> 157
            15 -> 50
            16 -> 247
            17 -> 188
            18 -> 237
            19 -> 216
            20 -> 74
            21 -> 113
            22 -> 92
            23 -> 20
            24 -> 11
            25 -> 22
            26 -> 4
            27 -> 228
            28 -> 226
            29 -> 240
            30 -> 235
            31 -> 172
            32 -> 184
            33 -> 211
            34 -> 66
            35 -> 42
            36 -> 9
            37 -> 222
            38 -> 212
            39 -> 197
            40 -> 166
            41 -> 244
            42 -> 56
            43 -> 214
            44 -> 55
            45 -> 18
            46 -> 171
            47 -> 1
            48 -> 146
            49 -> 107
            50 -> 126
            51 -> 7
            52 -> 109
            53 -> 71
            54 -> 79
            55 -> 122
            56 -> 179
            57 -> 6
            58 -> 213
            59 -> 41
            60 -> 8
            61 -> 118
            62 -> 175
            63 -> 51
            64 -> 0
            65 -> 70
            66 -> 102
            67 -> 161
            68 -> 33
            69 -> 47
            70 -> 227
            71 -> 112
            72 -> 104
            73 -> 141
            74 -> 67
            75 -> 174
            76 -> 182
            77 -> 53
            78 -> 133
            79 -> 57
            80 -> 169
            81 -> 120
            82 -> 60
            83 -> 185
            84 -> 129
            85 -> 76
            86 -> 37
            87 -> 236
            88 -> 54
            89 -> 203
            90 -> 25
            91 -> 155
            92 -> 217
            93 -> 72
            94 -> 137
            95 -> 232
            96 -> 201
            97 -> 43
            98 -> 159
            99 -> 68
            100 -> 205
            101 -> 23
            102 -> 138
            103 -> 5
            104 -> 38
            105 -> 39
            106 -> 192
            107 -> 220
            108 -> 99
            109 -> 229
            110 -> 148
            111 -> 78
            112 -> 115
            113 -> 88
            114 -> 255
            115 -> 207
            116 -> 163
            117 -> 97
            118 -> 100
            119 -> 144
            120 -> 196
            121 -> 46
            122 -> 187
            123 -> 69
            124 -> 27
            125 -> 59
            126 -> 28
            127 -> 108
            128 -> 125
            129 -> 167
            130 -> 249
            131 -> 199
            132 -> 183
            133 -> 40
            134 -> 241
            135 -> 96
            136 -> 233
            137 -> 29
            138 -> 253
            139 -> 117
            140 -> 10
            141 -> 176
            142 -> 151
            143 -> 145
            144 -> 206
            145 -> 140
            146 -> 195
            147 -> 152
            148 -> 218
            149 -> 231
            150 -> 154
            151 -> 189
            152 -> 19
            153 -> 91
            154 -> 150
            155 -> 110
            156 -> 77
            157 -> 204
            158 -> 165
            159 -> 86
            160 -> 131
            161 -> 215
            162 -> 168
            163 -> 234
            164 -> 128
            165 -> 149
            166 -> 223
            167 -> 36
            168 -> 48
            169 -> 98
            170 -> 13
            171 -> 250
            172 -> 180
            173 -> 208
            174 -> 89
            175 -> 94
            176 -> 116
            177 -> 44
            178 -> 62
            179 -> 75
            180 -> 119
            181 -> 17
            182 -> 81
            183 -> 30
            184 -> 130
            185 -> 103
            186 -> 106
            187 -> 105
            188 -> 15
            189 -> 252
            190 -> 254
            191 -> 135
            192 -> 251
            193 -> 200
            194 -> 63
            195 -> 61
            196 -> 45
            197 -> 132
            198 -> 142
            199 -> 85
            200 -> 238
            201 -> 16
            202 -> 147
            203 -> 21
            204 -> 194
            205 -> 136
            206 -> 153
            207 -> 49
            208 -> 34
            209 -> 158
            210 -> 134
            211 -> 90
            212 -> 246
            213 -> 121
            214 -> 24
            215 -> 139
            216 -> 58
            217 -> 83
            218 -> 181
            219 -> 65
            220 -> 73
            221 -> 3
            222 -> 210
            223 -> 191
            224 -> 202
            225 -> 186
            226 -> 224
            227 -> 31
            228 -> 124
            229 -> 123
            230 -> 248
            231 -> 177
            232 -> 101
            233 -> 156
            234 -> 221
            235 -> 190
            236 -> 193
            237 -> 114
            238 -> 160
            239 -> 225
            240 -> 245
            241 -> 95
            242 -> 82
            243 -> 14
            244 -> 239
            245 -> 2
            246 -> 32
            247 -> 64
            248 -> 219
            249 -> 230
            250 -> 111
            251 -> 26
            252 -> 93
            253 -> 209
            254 -> 80
            else -> 52
        }
        // The low byte of seed xor key seeds the even positions and the next byte seeds the odd
        // ones, each reduced by the offset modulo 256. For example, a low byte of 10 with offset
        // 12 gives -2, which becomes 254.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions use independent keys. After each character is decoded, its key
        // rotates right by 3 bits within a byte and is xor-ed with the decoded character code, so
        // each output depends on all earlier outputs of the same parity; a key of 1 rotates to 32.
        for (idx in chars.indices) {
            if (idx % 2 == 0) {
                chars[idx] = (chars[idx].code xor evenKey).toChar()
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[idx].code) and 0xff
            }
            else {
                chars[idx] = (chars[idx].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[idx].code) and 0xff
            }
        }
        // Stores the interned result so later calls for this slot skip decoding.
        decodedStringCache[slot] = String(chars).intern()
    }
    // Non-null here because the branch above fills any empty slot before this read.
    return decodedStringCache[slot]!!
}

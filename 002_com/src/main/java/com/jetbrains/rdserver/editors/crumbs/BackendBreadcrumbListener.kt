/*
 * Pushes breadcrumb changes from a backend editor into that editor's text-control model. When the
 * breadcrumb listener fires, breadcrumbsChanged reads the caret offset and looks up the crumb
 * session already stored on the model. If the offset is unchanged it refreshes that session's
 * crumbs; otherwise it stores a new session for the new offset. Trace messages are built from a
 * string table in the companion object: unpackStrings fills encryptedStrings once when the class
 * loads, and decodeString decodes single entries on demand and caches them in decodedStrings,
 * which all listener instances share.
 */
package com.jetbrains.rdserver.editors.crumbs

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.ui.components.breadcrumbs.Crumb
import com.intellij.util.application
import com.intellij.xml.breadcrumbs.BreadcrumbListener
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.getTextControlId

/**
 * Each listener is bound to one editor, which supplies the client id, the caret offset and the
 * text-control lookup.
 */
class BackendBreadcrumbListener(private val editor: Editor) : BreadcrumbListener {
  companion object {
    // Per-position keys for unpacking the packed string table
    private val CHUNK_KEYS = intArrayOf(117, 51, 117, 69, 8, 4, 92)

    // Encrypted string table, unpacked in two batches
    private val encryptedStrings: Array<String> = ArrayList<String>().apply {
      // Entries are appended in call order, so the first batch takes the lowest slot indices and
      // the second batch continues after it; decodeString's slot numbers depend on this order.
      unpackStrings("", 6, 45, this)
      unpackStrings("", 23, 85, this)
    }.toTypedArray()

    /**
     * The decode cache holds eleven slots, so any slot computed in decodeString must fall in 0..10
     * or the lookup throws.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls<String?>(11)

    val logger: Logger = Logger.getInstance(BackendBreadcrumbListener::class.java)

    // Splits a packed blob into length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: MutableList<String>) {
      var length = firstLength
      var index = 0
      while (true) {
        // The first chunk's length comes from firstLength; every later length is read from the
        // single character that follows the previous chunk.
        val chars = packed.substring(index, index + length).toCharArray()
        for (position in chars.indices) {
          // The mask combines the per-call key with the key for the position inside the chunk, so
          // position 9 uses CHUNK_KEYS[2], and the same input character can unmask differently in
          // different positions.
          chars[position] = (chars[position].code xor (key xor CHUNK_KEYS[position % 7])).toChar()
        }
        target.add(String(chars).intern())
        index += length
        // The loop stops only when a chunk ends at or past the end of the blob, so a trailing
        // length character with no chunk after it is never read.
        if (index >= packed.length) {
          break
        }
        // The length prefix is a raw character code, so a single chunk can be up to 65535
        // characters long.
        length = packed[index].code
        index++
      }
    }

    // Decrypts and caches one entry of the string table
    private fun decodeString(slotKey: Int, cipherKey: Int, mask: Int): String {
      // The slot is the xor of slotKey, mask and a fixed constant, cut to 16 bits; callers pass
      // the same mask, so slotKey alone selects the entry.
      val slot = (slotKey xor mask xor 0xffff9647.toInt()) and 0xffff
      // Each entry is decoded only once; later calls with the same slot return the cached string.
      if (decodedStrings[slot] == null) {
        val cs: CharArray = encryptedStrings[slot].toCharArray()
        // The low byte of the first encoded character selects a shift from a fixed lookup, and a
        // low byte of 255 falls to the else branch.
        val shift: Int = when (cs[0].code and 0xff) {
            0 -> 185
            1 -> 134
            2 -> 140
            3 -> 137
            4 -> 190
            5 -> 41
            6 -> 184
            7 -> 161
            8 -> 219
            9 -> 18
            10 -> 213
            11 -> 180
            12 -> 152
            13 -> 231
            14 -> 23
            15 -> 29
            16 -> 47
            17 -> 200
            18 -> 66
            19 -> 14
            20 -> 53
            21 -> 49
            22 -> 20
            23 -> 155
            24 -> 64
            25 -> 197
            26 -> 247
            27 -> 40
            28 -> 7
            29 -> 173
            30 -> 15
            31 -> 252
            32 -> 160
            33 -> 35
            34 -> 36
            35 -> 186
            36 -> 51
            37 -> 212
            38 -> 108
            39 -> 44
            40 -> 133
            41 -> 130
            42 -> 128
            43 -> 42
            44 -> 237
            45 -> 118
            46 -> 232
            47 -> 139
            48 -> 98
            49 -> 188
            50 -> 217
            51 -> 68
            52 -> 132
            53 -> 32
            54 -> 1
            55 -> 138
            56 -> 121
            57 -> 189
            58 -> 223
            59 -> 39
            60 -> 62
            61 -> 251
            62 -> 28
            63 -> 65
            64 -> 107
            65 -> 158
            66 -> 162
            67 -> 103
            68 -> 67
            69 -> 97
            70 -> 88
            71 -> 38
            72 -> 250
            73 -> 234
            74 -> 111
            75 -> 112
            76 -> 50
            77 -> 55
            78 -> 235
            79 -> 33
            80 -> 194
            81 -> 159
            82 -> 91
            83 -> 243
            84 -> 163
            85 -> 116
            86 -> 226
            87 -> 48
            88 -> 135
            89 -> 9
            90 -> 164
            91 -> 227
            92 -> 11
            93 -> 72
            94 -> 244
            95 -> 151
            96 -> 109
            97 -> 75
            98 -> 253
            99 -> 141
            100 -> 136
            101 -> 78
            102 -> 77
            103 -> 74
            104 -> 150
            105 -> 115
            106 -> 225
            107 -> 95
            108 -> 114
            109 -> 144
            110 -> 183
            111 -> 145
            112 -> 26
            113 -> 218
            114 -> 207
            115 -> 117
            116 -> 119
            117 -> 195
            118 -> 254
            119 -> 246
            120 -> 187
            121 -> 166
            122 -> 233
            123 -> 214
            124 -> 220
            125 -> 13
            126 -> 110
            127 -> 201
            128 -> 45
            129 -> 100
            130 -> 239
            131 -> 92
            132 -> 167
            133 -> 255
            134 -> 198
            135 -> 24
            136 -> 206
            137 -> 238
            138 -> 157
            139 -> 165
            140 -> 8
            141 -> 241
            142 -> 236
            143 -> 85
            144 -> 93
            145 -> 82
            146 -> 96
            147 -> 249
            148 -> 113
            149 -> 230
            150 -> 176
            151 -> 229
            152 -> 147
            153 -> 177
            154 -> 101
            155 -> 70
            156 -> 2
            157 -> 102
            158 -> 0
            159 -> 31
            160 -> 182
            161 -> 76
            162 -> 6
            163 -> 178
            164 -> 124
            165 -> 59
            166 -> 19
            167 -> 5
            168 -> 80
            169 -> 131
            170 -> 84
            171 -> 199
            172 -> 17
            173 -> 63
            174 -> 153
            175 -> 240
            176 -> 205
            177 -> 22
            178 -> 211
            179 -> 90
            180 -> 203
            181 -> 37
            182 -> 174
            183 -> 208
            184 -> 54
            185 -> 86
            186 -> 171
            187 -> 245
            188 -> 148
            189 -> 169
            190 -> 3
            191 -> 69
            192 -> 192
            193 -> 204
            194 -> 215
            195 -> 71
            196 -> 142
            197 -> 57
            198 -> 12
            199 -> 181
            200 -> 224
            201 -> 99
            202 -> 168
            203 -> 126
            204 -> 58
            205 -> 193
            206 -> 104
            207 -> 175
            208 -> 94
            209 -> 81
            210 -> 125
            211 -> 216
            212 -> 16
            213 -> 242
            214 -> 89
            215 -> 146
            216 -> 52
            217 -> 34
            218 -> 196
            219 -> 122
            220 -> 10
            221 -> 123
            222 -> 4
            223 -> 210
            224 -> 228
            225 -> 87
            226 -> 127
            227 -> 202
            228 -> 143
            229 -> 27
            230 -> 248
            231 -> 172
            232 -> 156
            233 -> 56
            234 -> 25
            235 -> 73
            236 -> 149
            237 -> 46
            238 -> 105
            239 -> 222
            240 -> 21
            241 -> 43
            242 -> 221
            243 -> 30
            244 -> 170
            245 -> 120
            246 -> 154
            247 -> 83
            248 -> 60
            249 -> 106
            250 -> 129
            251 -> 61
            252 -> 209
            253 -> 179
            254 -> 79
            else -> 191
        }
        val keyBits = cipherKey xor mask
        // Subtracting the shift can go negative, and wrapping by 0x100 keeps the key in 0..255;
        // for example, a low byte of 16 with a shift of 185 gives -169, which becomes 87.
        var evenKey = (keyBits and 0xff) - shift
        if (evenKey < 0) {
          evenKey = evenKey + 0x100
        }
        // The odd-position key is the second byte of keyBits, bits 8 to 15, and it is wrapped the
        // same way.
        var oddKey = (keyBits and 0xffff) ushr 8
        oddKey = oddKey - shift
        if (oddKey < 0) {
          oddKey = oddKey + 0x100
        }
        // Even and odd positions use separate key streams, so each character depends only on
        // earlier characters of the same parity.
        cs.indices.forEach {
          val position = it
          if (position % 2 == 0) {
            cs[position] = (cs[position].code xor evenKey).toChar()
            // The key is rotated right by three bits, then mixed with the character that was just
            // decoded and masked back to eight bits; for example, 0x81 becomes 0x1030 before the
            // mask, leaving 0x30 xor the decoded character's low byte.
            evenKey = ((evenKey ushr 3) or (evenKey shl 5))
            evenKey = evenKey xor cs[position].code
            evenKey = evenKey and 0xff
          } else {
            cs[position] = (cs[position].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3) or (oddKey shl 5))
            oddKey = oddKey xor cs[position].code
            oddKey = oddKey and 0xff
          }
        }
        decodedStrings[slot] = String(cs).intern()
      }
      // The slot is non-null here because the branch above fills it whenever it was empty.
      return decodedStrings[slot]!!
    }
  }

  override fun breadcrumbsChanged(crumbs: Iterable<Crumb>) {
    // currentSession resolves its result from the client id in effect, so it runs under the
    // editor's client id rather than the caller's.
    val clientId = ClientEditorManager.getClientId(editor)
    val session = ClientId.withClientId(clientId) { currentSession() }
    // Create or find CrumbSession
    val offset = editor.caretModel.offset
    // The stored session is read before any decision, so its offset can be compared with the
    // current caret offset.
    val crumbSession = findCrumbsSession()
    val textControlId: TextControlId = getTextControlId(editor)
    // Both trace messages are built whenever these lines run, and building them also fills the
    // decode cache.
    logger.trace(decodeString(-1743979358, -1744009816, 1744005857) + (textControlId) + decodeString(-1743979357, 1744004122, 1744005857) + (offset))
    // If the caret has not moved, the existing session keeps its identity and offset, and only its
    // crumbs value is replaced. A missing session or a moved caret falls through to the
    // replacement path.
    if (crumbSession != null && offset == crumbSession.offset) {
      crumbSession.crumbs.set(toModel(crumbs, editor, session))
      return
    }
    logger.trace(decodeString(-1743979360, 1743993459, 1744005857) + (offset) + decodeString(-1743979359, -1743978722, 1744005857) + (crumbSession?.offset))
    // Convert breadcrumbs to model data
    val newSession: CrumbSession = CrumbSession(offset, 0)
    newSession.crumbs.set(toModel(crumbs, editor, session))
    // The new session is stored under the local client id. If the editor has no text-control model
    // or no crumbs property, nothing is stored and the new session is discarded.
    ClientId.withClientId(ClientId.localId) {
      BackendEditorHost.getTextControlModel(editor)?.getCrumbsSession()?.set(newSession)
    }
  }

  /**
   * Returns null when the model or its property is absent; otherwise it returns the property's
   * current value, which may itself be null.
   */
  private fun findCrumbsSession(): CrumbSession? {
    val textControlModel = BackendEditorHost.getTextControlModel(editor) ?: return null
    val property = textControlModel.getCrumbsSession() ?: return null
    return property.value
  }

  private fun currentSession() = ClientSessionsUtil.getCurrentSession(application)
}

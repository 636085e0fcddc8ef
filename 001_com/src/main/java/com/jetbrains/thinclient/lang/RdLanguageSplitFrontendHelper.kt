/*
 * Merges a plugin's module description from the backend (fetched over RPC) with the one collected
 * locally on the frontend, classifying each module by which side has it and recomputing
 * per-extension placement. It also works out which mandatory extensions to report as missing. The
 * error text for an unclassifiable module is built from a small encoded string table. The object's
 * init fills that table on first access, and decryptString then decodes single entries lazily and
 * caches them.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  // Encoded string table and the cache of already decoded entries
  private val encryptedStrings: Array<String?>
  /**
   * Cache of decoded entries, indexed by the same slot as the encoded table, so each entry is
   * decoded at most once.
   */
  private val decodedStrings = arrayOfNulls<String>(3)

  init {
    val strings = arrayOfNulls<String>(3)
    var index = 0
    val data = ""
    val length = data.length
    // The first chunk has a fixed length of 8. Later chunk lengths are read from the data itself.
    var chunkLength = 8
    // Starts at -1 because the loop increments first. The first chunk is data[0..8). Offset then
    // moves to 8, the length is read from data[8], and the next increment skips that length
    // character.
    var offset = -1
    while (true) {
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      for (pos in chars.indices) {
        // The mask repeats every 7 positions within a chunk, independent of the chunk's index.
        val mask = when (pos % 7) {
          0 -> 102
          1 -> 77
          2 -> 95
          3 -> 102
          4 -> 78
          5 -> 63
          else -> 126
        }
        chars[pos] = (chars[pos].code xor (43 xor mask)).toChar()
      }
      strings[index++] = String(chars).intern()
      // each following chunk is prefixed by its length
      offset += chunkLength
      // Stops once the offset passes the last chunk, so no length character is read past the end.
      if (offset >= length) break
      chunkLength = data[offset].code
    }
    encryptedStrings = strings
  }

  suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor,
                                    backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo {
    // Suspends on the RPC round trip. The backend result is needed before any merging.
    val backendInfo = RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)
    val frontendInfo = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)

    val modulesList = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()

    // associateBy keeps the last entry when a module name repeats.
    val beModulesMap = backendInfo.modules.associateBy { it.moduleName }
    val feModulesMap = frontendInfo.modules.associateBy { it.moduleName }

    // Union of the two key sets, so each module name is visited once: backend names first, then
    // frontend-only ones.
    for (moduleName in beModulesMap.keys + feModulesMap.keys) {
      // A name present on both sides becomes COMMON. The error branch cannot be reached, because
      // every name comes from one of the two maps.
      val moduleType = when {
        moduleName in beModulesMap && moduleName in feModulesMap -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
        moduleName in beModulesMap -> RdLanguageSplitHelper.Companion.ModuleType.BE
        moduleName in feModulesMap -> RdLanguageSplitHelper.Companion.ModuleType.FE
        else -> error(decryptString(-464849525, 464861046, 464869148) + moduleName +
                      decryptString(-464849526, -464860320, 464869148))
      }

      // The backend entry wins when both sides have the module. The !! holds because a name
      // missing from the backend map must be in the frontend map.
      val moduleInfo = beModulesMap.getOrElse(moduleName) { feModulesMap[moduleName]!! }

      // The third field is recomputed for the merged type. A module found on both sides is COMMON,
      // so its extension is flagged only if allowedTypes contains COMMON.
      val extensions = moduleInfo.extensions.map {
        RdLanguageSplitHelper.Companion.ExtensionInfo(
          it.epName,
          it.whereItRuns,
          it.whereItRuns.allowedTypes.contains(moduleType),
          it.severity,
          it.implementationList,
        )
      }

      modulesList.add(RdLanguageSplitHelper.Companion.ModuleInfo(moduleInfo.moduleName, moduleType, extensions))
    }

    val missingMandatoryExts = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val beExtsMap = backendInfo.missingMandatoryExtensions.associateBy { it.epName }
    val feExtsMap = frontendInfo.missingMandatoryExtensions.associateBy { it.epName }

    for (extName in beExtsMap.keys + feExtsMap.keys) {
      val ext = beExtsMap.getOrElse(extName) { feExtsMap[extName]!! }
      // A missing extension bound to a single side is always reported, whichever side lacks it.
      if (ext.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) {
        missingMandatoryExts.add(ext)
        continue
      }

      // A COMMON extension is reported only when both sides lack it, since either side providing
      // it is enough.
      if (extName in beExtsMap && extName in feExtsMap) {
        missingMandatoryExts.add(ext)
      }
    }

    return RdLanguageSplitHelper.Companion.ModulesInfo(modulesList, missingMandatoryExts)
  }

  // Decodes an entry of the string table on first use and caches it
  private fun decryptString(id: Int, key: Int, seed: Int): String {
    // Only the low 16 bits are used, and the result must fall inside the three-entry table. The
    // two calls above share key-independent seed values and differ in id, so they map to different
    // slots.
    val slot = (id xor seed xor 0xffffa297.toInt()) and 0xffff
    decodedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The substitution table is keyed by the low byte of the first character. Byte 255 is not
    // listed and falls to the else value.
    val shift = when (chars[0].code and 0xff) {
      0 -> 22; 1 -> 35; 2 -> 209; 3 -> 166; 4 -> 7; 5 -> 207; 6 -> 59; 7 -> 161; 8 -> 236; 9 -> 5
      10 -> 48; 11 -> 197; 12 -> 117; 13 -> 223; 14 -> 79; 15 -> 199; 16 -> 13; 17 -> 12; 18 -> 61; 19 -> 86
      20 -> 203; 21 -> 246; 22 -> 198; 23 -> 90; 24 -> 36; 25 -> 67; 26 -> 110; 27 -> 29; 28 -> 30; 29 -> 77
      30 -> 88; 31 -> 92; 32 -> 181; 33 -> 123; 34 -> 41; 35 -> 33; 36 -> 205; 37 -> 111; 38 -> 140; 39 -> 21
      40 -> 103; 41 -> 94; 42 -> 54; 43 -> 109; 44 -> 189; 45 -> 160; 46 -> 177; 47 -> 170; 48 -> 142; 49 -> 106
      50 -> 125; 51 -> 221; 52 -> 8; 53 -> 250; 54 -> 26; 55 -> 238; 56 -> 24; 57 -> 134; 58 -> 226; 59 -> 185
      60 -> 176; 61 -> 63; 62 -> 119; 63 -> 25; 64 -> 71; 65 -> 144; 66 -> 193; 67 -> 211; 68 -> 31; 69 -> 216
      70 -> 156; 71 -> 104; 72 -> 46; 73 -> 112; 74 -> 229; 75 -> 57; 76 -> 215; 77 -> 126; 78 -> 245; 79 -> 178
      80 -> 3; 81 -> 11; 82 -> 38; 83 -> 196; 84 -> 191; 85 -> 81; 86 -> 147; 87 -> 141; 88 -> 253; 89 -> 202
      90 -> 184; 91 -> 186; 92 -> 40; 93 -> 204; 94 -> 243; 95 -> 68; 96 -> 135; 97 -> 200; 98 -> 52; 99 -> 167
      100 -> 96; 101 -> 234; 102 -> 60; 103 -> 232; 104 -> 34; 105 -> 132; 106 -> 128; 107 -> 97; 108 -> 28; 109 -> 183
      110 -> 158; 111 -> 201; 112 -> 39; 113 -> 45; 114 -> 89; 115 -> 214; 116 -> 73; 117 -> 155; 118 -> 218; 119 -> 42
      120 -> 182; 121 -> 20; 122 -> 2; 123 -> 101; 124 -> 10; 125 -> 130; 126 -> 136; 127 -> 248; 128 -> 127; 129 -> 83
      130 -> 91; 131 -> 187; 132 -> 219; 133 -> 242; 134 -> 58; 135 -> 162; 136 -> 4; 137 -> 37; 138 -> 146; 139 -> 108
      140 -> 120; 141 -> 224; 142 -> 212; 143 -> 65; 144 -> 95; 145 -> 233; 146 -> 139; 147 -> 180; 148 -> 133; 149 -> 102
      150 -> 163; 151 -> 64; 152 -> 192; 153 -> 47; 154 -> 113; 155 -> 115; 156 -> 43; 157 -> 190; 158 -> 247; 159 -> 1
      160 -> 244; 161 -> 74; 162 -> 75; 163 -> 114; 164 -> 116; 165 -> 228; 166 -> 239; 167 -> 143; 168 -> 150; 169 -> 138
      170 -> 217; 171 -> 9; 172 -> 23; 173 -> 27; 174 -> 44; 175 -> 78; 176 -> 14; 177 -> 66; 178 -> 153; 179 -> 121
      180 -> 164; 181 -> 154; 182 -> 159; 183 -> 85; 184 -> 137; 185 -> 171; 186 -> 87; 187 -> 50; 188 -> 237; 189 -> 152
      190 -> 80; 191 -> 148; 192 -> 235; 193 -> 157; 194 -> 53; 195 -> 118; 196 -> 173; 197 -> 72; 198 -> 0; 199 -> 249
      200 -> 76; 201 -> 230; 202 -> 129; 203 -> 255; 204 -> 208; 205 -> 49; 206 -> 210; 207 -> 241; 208 -> 98; 209 -> 82
      210 -> 194; 211 -> 55; 212 -> 99; 213 -> 16; 214 -> 17; 215 -> 84; 216 -> 51; 217 -> 222; 218 -> 124; 219 -> 220
      220 -> 93; 221 -> 165; 222 -> 18; 223 -> 70; 224 -> 240; 225 -> 19; 226 -> 252; 227 -> 225; 228 -> 15; 229 -> 149
      230 -> 32; 231 -> 169; 232 -> 254; 233 -> 56; 234 -> 227; 235 -> 62; 236 -> 231; 237 -> 6; 238 -> 175; 239 -> 107
      240 -> 172; 241 -> 195; 242 -> 151; 243 -> 206; 244 -> 122; 245 -> 168; 246 -> 100; 247 -> 131; 248 -> 179; 249 -> 213
      250 -> 174; 251 -> 188; 252 -> 105; 253 -> 69; 254 -> 145
      else -> 251
    }
    // The low byte of key xor seed drives even positions and the second byte drives odd positions,
    // each reduced by shift. Example: a low byte of 10 with shift 22 gives -12, which wraps to
    // 244.
    val mixed = key xor seed
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (pos in chars.indices) {
      if (pos % 2 == 0) {
        chars[pos] = (chars[pos].code xor evenKey).toChar()
        // Rotates the byte right by 3 and mixes in the just-decoded character. For example, key 1
        // becomes 32 before the XOR, so each character's key depends on earlier characters of the
        // same parity.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[pos].code) and 0xff
      }
      else {
        chars[pos] = (chars[pos].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[pos].code) and 0xff
      }
    }
    // Interned and cached so that repeated lookups of one slot return the same instance.
    val decoded = String(chars).intern()
    decodedStrings[slot] = decoded
    return decoded
  }
}

/*
 * Holds the reactive UI state of a port forwarding tab: one list per port kind (reverse, direct,
 * exposed), a combined list built from them, the selected port and several status flags. Adding or
 * removing a port routes it to its kind's list by runtime type. Listeners set up at construction
 * rebuild the combined list after every change to any per-kind list, so it always reads reverse,
 * then direct, then exposed. The companion object supplies the text of the error raised for a port
 * of unknown type, decoding it lazily from a fixed table.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.portForwarding.remoteDev.ui.data.ForwardedReversePortUiData

/**
 * As a data class, copy() passes the same list and property instances to the new object, whose
 * init then subscribes to those shared lists a second time.
 */
internal data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
  var hasNoInputErrors: Property<Boolean?> = Property(true)
) {
  /**
   * This order sets both the order of allForwardedPorts and the flat index space used by
   * removeForwardedPortAt. It is declared above init so that it is already assigned when init
   * runs.
   */
  val allListsForForwardedPorts: List<ViewableList<ForwardedPortUiData>> =
    listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

  init {
    // Keep the combined list in sync with every per-kind list.
    for (list in allListsForForwardedPorts) {
      // Lifetime.eternal means these subscriptions are never ended for as long as the lists exist.
      list.advise(Lifetime.eternal) {
        // The combined list is rebuilt in full on each event instead of applying just the single
        // change.
        updateAllForwardedPortsList()
      }
    }
  }

  /**
   * Treats the three lists as one sequence in allListsForForwardedPorts order. Example: with 2
   * reverse and 3 direct ports, index 3 fails 3 < 2, becomes 1, and removes direct[1]. An index at
   * or past the total size returns null; a negative index is not rejected here and reaches the
   * first list's removeAt.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var currentIndex = index
    for (list in allListsForForwardedPorts) {
      if (currentIndex < list.size) {
        return list.removeAt(currentIndex)
      }
      // Skip past this list so the index becomes relative to the next one.
      currentIndex -= list.size
    }
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    // The add event on the target list triggers a rebuild of allForwardedPorts.
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    // Ports are added one at a time, so the combined list is rebuilt once per port.
    portsData.forEach { addForwardedPort(it) }
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    // Removes an element equal to portData from its kind's list; if none is present, nothing
    // changes.
    findTargetForwardedPortsList(portData).remove(portData)
  }

  /**
   * An unlisted subtype of ForwardedPortUiData fails with IllegalStateException from error(),
   * whose message ends with the class's simple name.
   */
  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> =
    when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts
      else -> error(decryptString(1104723603, 1104739755, 3617467174749L.toInt()) + portUiData.javaClass.simpleName)
    }

  /**
   * Clearing and re-adding keeps the combined order fixed at reverse, direct, exposed, whatever
   * order the changes arrived in.
   */
  private fun updateAllForwardedPortsList() {
    allForwardedPorts.clear()
    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }

  /**
   * Builds a 34-entry table once at class load; decryptString turns entries into text on first
   * request and caches the result.
   */
  private companion object {
    // Encoded string table and the cache of already decoded entries.
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val table = arrayOfNulls<String>(34)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 8
      var position = -1
      var seed = 29
      var lastPart = false
      // Each pass cuts one segment, XORs each char with seed xor tableKey(j % 7), and stores it.
      // The char just after a segment gives the next segment's length. When the first data string
      // runs out, the loop switches once to a second string with its own seed and length, and
      // stops when that one runs out.
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (seed xor tableKey(j % 7))).toChar()
        }
        table[count++] = String(chars).intern()
        position += segmentLength
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        segmentLength = 19
        position = -1
        seed = 30
        lastPart = true
      }
      encryptedStrings = table
      decryptedStrings = arrayOfNulls(34)
    }

    /**
     * Gives a per-position constant that repeats every 7 chars of a segment.
     */
    private fun tableKey(index: Int): Int =
      when (index) {
        0 -> 63
        1 -> 30
        2 -> 51
        3 -> 12
        4 -> 60
        5 -> 56
        else -> 90
      }

    /**
     * The slot comes from slotSeed xor mask xor 0x31c3, cut to 16 bits. The two starting keys are
     * the low and high bytes of keySeed xor mask, each minus charShift of the first char's low
     * byte and wrapped back into 0..255 by adding 256. Chars at even and odd positions then use
     * separate running keys.
     */
    private fun decryptString(slotSeed: Int, keySeed: Int, mask: Int): String {
      val slot = (slotSeed xor mask xor 0x31c3) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = charShift(chars[0].code and 0xff)
        val mixed = keySeed xor mask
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
            // With the key in 0..255, the shift-or pair is an 8-bit right rotation by 3. XOR with
            // the decoded char, masked to a byte, makes each key depend on all earlier output.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The result is cached, so each slot is decoded at most once and later calls return the
        // stored string.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * A fixed byte substitution. The caller masks its argument to 0..255, so only inputs 0..254
     * and the else branch for 255 are reached.
     */
    private fun charShift(value: Int): Int =
      when (value) {
        0 -> 12; 1 -> 213; 2 -> 130; 3 -> 121; 4 -> 83; 5 -> 92; 6 -> 136; 7 -> 244
        8 -> 180; 9 -> 182; 10 -> 72; 11 -> 105; 12 -> 155; 13 -> 159; 14 -> 231; 15 -> 188
        16 -> 250; 17 -> 107; 18 -> 99; 19 -> 18; 20 -> 56; 21 -> 103; 22 -> 74; 23 -> 223
        24 -> 120; 25 -> 217; 26 -> 168; 27 -> 13; 28 -> 126; 29 -> 104; 30 -> 167; 31 -> 224
        32 -> 212; 33 -> 54; 34 -> 215; 35 -> 127; 36 -> 214; 37 -> 65; 38 -> 108; 39 -> 14
        40 -> 63; 41 -> 5; 42 -> 0; 43 -> 140; 44 -> 162; 45 -> 154; 46 -> 166; 47 -> 78
        48 -> 236; 49 -> 169; 50 -> 227; 51 -> 117; 52 -> 80; 53 -> 202; 54 -> 53; 55 -> 179
        56 -> 191; 57 -> 62; 58 -> 55; 59 -> 21; 60 -> 28; 61 -> 196; 62 -> 31; 63 -> 97
        64 -> 185; 65 -> 173; 66 -> 48; 67 -> 50; 68 -> 147; 69 -> 220; 70 -> 87; 71 -> 90
        72 -> 93; 73 -> 86; 74 -> 237; 75 -> 186; 76 -> 135; 77 -> 157; 78 -> 195; 79 -> 84
        80 -> 132; 81 -> 170; 82 -> 119; 83 -> 247; 84 -> 44; 85 -> 85; 86 -> 243; 87 -> 209
        88 -> 144; 89 -> 206; 90 -> 134; 91 -> 128; 92 -> 112; 93 -> 20; 94 -> 149; 95 -> 219
        96 -> 71; 97 -> 210; 98 -> 141; 99 -> 19; 100 -> 7; 101 -> 232; 102 -> 2; 103 -> 152
        104 -> 94; 105 -> 207; 106 -> 23; 107 -> 184; 108 -> 109; 109 -> 110; 110 -> 67; 111 -> 64
        112 -> 156; 113 -> 116; 114 -> 211; 115 -> 59; 116 -> 60; 117 -> 226; 118 -> 242; 119 -> 68
        120 -> 246; 121 -> 229; 122 -> 57; 123 -> 233; 124 -> 73; 125 -> 77; 126 -> 49; 127 -> 160
        128 -> 131; 129 -> 114; 130 -> 118; 131 -> 197; 132 -> 139; 133 -> 171; 134 -> 124; 135 -> 75
        136 -> 143; 137 -> 36; 138 -> 35; 139 -> 10; 140 -> 33; 141 -> 106; 142 -> 17; 143 -> 66
        144 -> 29; 145 -> 252; 146 -> 58; 147 -> 1; 148 -> 183; 149 -> 43; 150 -> 100; 151 -> 52
        152 -> 158; 153 -> 89; 154 -> 181; 155 -> 41; 156 -> 129; 157 -> 123; 158 -> 9; 159 -> 234
        160 -> 96; 161 -> 200; 162 -> 137; 163 -> 192; 164 -> 8; 165 -> 88; 166 -> 37; 167 -> 255
        168 -> 198; 169 -> 11; 170 -> 138; 171 -> 208; 172 -> 40; 173 -> 189; 174 -> 238; 175 -> 79
        176 -> 34; 177 -> 6; 178 -> 145; 179 -> 248; 180 -> 163; 181 -> 24; 182 -> 164; 183 -> 61
        184 -> 46; 185 -> 45; 186 -> 172; 187 -> 32; 188 -> 174; 189 -> 193; 190 -> 239; 191 -> 245
        192 -> 176; 193 -> 254; 194 -> 203; 195 -> 25; 196 -> 241; 197 -> 222; 198 -> 76; 199 -> 101
        200 -> 15; 201 -> 3; 202 -> 47; 203 -> 228; 204 -> 218; 205 -> 249; 206 -> 165; 207 -> 161
        208 -> 199; 209 -> 187; 210 -> 151; 211 -> 251; 212 -> 30; 213 -> 113; 214 -> 82; 215 -> 115
        216 -> 253; 217 -> 16; 218 -> 95; 219 -> 146; 220 -> 221; 221 -> 225; 222 -> 70; 223 -> 178
        224 -> 142; 225 -> 190; 226 -> 39; 227 -> 51; 228 -> 42; 229 -> 205; 230 -> 240; 231 -> 148
        232 -> 230; 233 -> 175; 234 -> 150; 235 -> 125; 236 -> 122; 237 -> 98; 238 -> 22; 239 -> 38
        240 -> 235; 241 -> 27; 242 -> 204; 243 -> 177; 244 -> 81; 245 -> 194; 246 -> 133; 247 -> 91
        248 -> 69; 249 -> 26; 250 -> 201; 251 -> 102; 252 -> 111; 253 -> 4; 254 -> 216
        else -> 153
      }
  }
}

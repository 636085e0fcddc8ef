/*
 * Checks whether a proposed forwarded port can join an existing list of ports. It returns a
 * PortForwardingResult naming the first problem found, or null when the port passes. validatePort
 * picks a direct, reverse or exposed check from the configuration kind. Each check first tests the
 * target number against PortForwardingConfiguration.validPortsRange. The direct and reverse checks
 * then look for a duplicate and then for a direct/reverse pair that would loop back. Error and log
 * texts come from decodeString, which fills a shared cache of decoded strings the first time each
 * one is asked for.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

object ForwardedPortValidator {

  // Messages are kept encoded and decoded on first use.
  private val encodedStrings: Array<String?> = unpackEncodedStrings()
  /**
   * One slot per entry of encodedStrings, both of length 8. A null slot means that string has not
   * been decoded yet; decodeString fills it and returns the cached value on later calls.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(8)

  private val logger: Logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * The when branches are tried in order, so the first predicate that matches picks the check. A
   * configuration matching none of them throws IllegalStateException with the configuration's
   * class name appended. Through also, the result is only logged and then returned unchanged, null
   * included.
   */
  fun validatePort(
    ports: List<ForwardedPort>,
    port: ForwardedPort,
  ): PortForwardingResult? =
    when {
      port.configuration.isGlobalForwardedPort || port.configuration.isPerClientDirectForwardedPort ->
        validateDirectPort(ports, port)
      port.configuration.isPerClientReversedForwardedPort ->
        validateReversePort(ports, port)
      port.configuration.isExposedPort ->
        validateExposedPort(port)
      else -> error(decodeString(-1221870927, -1221862581, 65866396573127L.toInt()) + port.configuration::class.simpleName)
    }.also {
      // The lambda form of debug builds the message only when debug logging is enabled for this
      // logger.
      logger.debug {
        decodeString(-1221870928, -1221858151, 65866396573127L.toInt()) + it
      }
    }

  /**
   * Public so callers can check a bare number. A number outside validPortsRange yields
   * PortOutOfValidRange carrying both the number and the range, so the caller can report the
   * allowed bounds. A number inside the range yields null.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? =
    if (portNumber !in PortForwardingConfiguration.validPortsRange) {
      PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    }
    else {
      null
    }

  private fun validateDirectPort(
    ports: List<ForwardedPort>,
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    // This guard throws IllegalArgumentException for the wrong configuration kind. validatePort
    // only reaches this method after testing the same predicate, so on that path it always holds.
    require(forwardedPort.configuration.isGlobalForwardedPort || forwardedPort.configuration.isPerClientDirectForwardedPort) {
      decodeString(-316150512, 316176268, 131829410024032L.toInt()) + forwardedPort.configuration::class.java.simpleName
    }
    val portNumber = forwardedPort.targetPortNumber
    // A range failure returns at once, so the duplicate and cycle checks only ever see numbers
    // inside the valid range.
    validatePortInRange(portNumber)?.let { return it }
    // Only emptiness of the filtered list matters: any match counts as a duplicate, whichever port
    // it is.
    val alreadyForwardedPort = with(ForwardedPortsFilter) { ports.filterBackendForwardedPorts(portNumber) }
    if (alreadyForwardedPort.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(portNumber)
    }
    // This runs after the duplicate test, so a number that is both duplicated and cyclic is
    // reported as PortAlreadyForwarded.
    if (isBackendCyclicForwarding(ports, portNumber)) {
      return PortForwardingResult.CyclicForwardingError(portNumber)
    }
    return null
  }

  private fun validateReversePort(
    ports: List<ForwardedPort>,
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    // Same guard as for direct ports, here for per-client reversed configurations only.
    require(forwardedPort.configuration.isPerClientReversedForwardedPort) {
      decodeString(120868327, 120851230, 123003689265814L.toInt()) + forwardedPort.configuration::class.java.simpleName
    }
    val portNumber = forwardedPort.targetPortNumber
    validatePortInRange(portNumber)?.let { return it }
    // This mirrors validateDirectPort but uses the frontend filter and the frontend cycle test.
    // The order is the same: range, then duplicate, then cycle.
    val alreadyForwardedPort = with(ForwardedPortsFilter) { ports.filterFrontendForwardedPorts(portNumber) }
    if (alreadyForwardedPort.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(portNumber)
    }
    if (isFrontendCyclicForwarding(ports, portNumber)) {
      return PortForwardingResult.CyclicForwardingError(portNumber)
    }
    return null
  }

  private fun validateExposedPort(
    forwardedPort: ForwardedPort,
  ): PortForwardingResult? {
    // Exposed ports get only the range check, with no duplicate or cycle test.
    require(forwardedPort.configuration.isExposedPort) {
      decodeString(117412472, -117426434, 54151065089290L.toInt()) + forwardedPort.configuration::class.simpleName
    }
    return validatePortInRange(forwardedPort.targetPortNumber)
  }

  private fun isCyclicForwarding(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ): Boolean =
    isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)

  /**
   * portNumber is matched as the target of DIRECT ports and as the counterpart of REVERSED ports.
   * The method returns false early if either filtered list is empty. Otherwise it is true if any
   * DIRECT/REVERSED pair mirrors each other.
   */
  private fun isBackendCyclicForwarding(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ): Boolean {
    val directForwardedPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, portNumber) }
    if (directForwardedPorts.isEmpty()) {
      return false
    }
    val reversePorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (reversePorts.isEmpty()) {
      return false
    }
    return directForwardedPorts.any { directPort ->
      reversePorts.any { reversePort -> isPortsCauseCyclicForwarding(directPort, reversePort) }
    }
  }

  /**
   * Same as the backend test with the two filters swapped: portNumber is matched as the
   * counterpart of DIRECT ports and the target of REVERSED ports.
   */
  private fun isFrontendCyclicForwarding(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ): Boolean {
    val directForwardedPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, portNumber) }
    if (directForwardedPorts.isEmpty()) {
      return false
    }
    val reversePorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (reversePorts.isEmpty()) {
      return false
    }
    return directForwardedPorts.any { directPort ->
      reversePorts.any { reversePort -> isPortsCauseCyclicForwarding(directPort, reversePort) }
    }
  }

  /**
   * A pair loops when each port's target is the other's counterpart. Example: direct target 8080
   * with counterpart 9090, and reversed target 9090 with counterpart 8080, gives true. Changing
   * the reversed counterpart to 8081 gives false.
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean =
    directPort.targetPortNumber == reversePort.counterpartPortNumber &&
    directPort.counterpartPortNumber == reversePort.targetPortNumber

  // Splits the packed blocks into length-prefixed segments and unmasks each of them.
  private fun unpackEncodedStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(8)
    var count = 0
    var packed = ""
    // State for the first block: the length of the first segment and the mask for that block.
    // lastBlock tells the loop whether a second block is still to come.
    var segmentLength = 5
    var mask = 72
    var lastBlock = false
    var offset = 0
    while (true) {
      val chars = packed.substring(offset, offset + segmentLength).toCharArray()
      var position = 0
      do {
        // The salt cycles with period 7 over positions in a segment. It is combined with the
        // block's mask before being XORed into each char.
        val salt = when (position % 7) {
          0 -> 3
          1 -> 55
          2 -> 67
          3 -> 105
          4 -> 82
          5 -> 126
          else -> 126
        }
        chars[position] = (chars[position].code xor (mask xor salt)).toChar()
        position++
      } while (position < chars.size)
      // Each unmasked segment fills the next slot in order, so the slot index equals the segment's
      // position across both blocks.
      strings[count++] = String(chars).intern()
      offset += segmentLength
      // The char right after a segment holds the next segment's length as its code. The offset
      // skips past that char before the next substring.
      if (offset < packed.length) {
        segmentLength = packed[offset].code
        offset++
        continue
      }
      // Reaching the end of the second block returns the array. Reaching the end of the first
      // block loads the second block, with its own first length and mask.
      if (lastBlock) {
        return strings
      }
      packed = ""
      segmentLength = 67
      mask = 102
      offset = 0
      lastBlock = true
    }
  }

  private fun decodeString(id: Int, key: Int, seed: Int): String {
    // The slot comes from id, seed and a constant, masked to 16 bits. Only results 0..7 fit the
    // arrays; any other value throws ArrayIndexOutOfBoundsException.
    val index = (id xor seed xor 0x2774) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The low byte of the first encoded char selects shift from a 256-entry table, so every byte
    // value has its own shift.
    val shift = when (chars[0].code and 0xff) {
      0 -> 198
      1 -> 7
      2 -> 226
      3 -> 121
      4 -> 81
      5 -> 150
      6 -> 80
      7 -> 190
      8 -> 234
      9 -> 168
      10 -> 139
      11 -> 96
      12 -> 154
      13 -> 15
      14 -> 46
      15 -> 77
      16 -> 101
      17 -> 72
      18 -> 58
      19 -> 194
      20 -> 28
      21 -> 142
      22 -> 107
      23 -> 201
      24 -> 119
      25 -> 44
      26 -> 5
      27 -> 243
      28 -> 24
      29 -> 167
      30 -> 73
      31 -> 236
      32 -> 118
      33 -> 135
      34 -> 161
      35 -> 153
      36 -> 32
      37 -> 11
      38 -> 227
      39 -> 143
      40 -> 178
      41 -> 160
      42 -> 191
      43 -> 223
      44 -> 200
      45 -> 250
      46 -> 169
      47 -> 128
      48 -> 224
      49 -> 218
      50 -> 210
      51 -> 66
      52 -> 4
      53 -> 221
      54 -> 157
      55 -> 177
      56 -> 98
      57 -> 253
      58 -> 188
      59 -> 23
      60 -> 89
      61 -> 240
      62 -> 106
      63 -> 125
      64 -> 8
      65 -> 31
      66 -> 19
      67 -> 245
      68 -> 146
      69 -> 255
      70 -> 244
      71 -> 237
      72 -> 67
      73 -> 113
      74 -> 36
      75 -> 74
      76 -> 111
      77 -> 247
      78 -> 82
      79 -> 219
      80 -> 61
      81 -> 172
      82 -> 147
      83 -> 110
      84 -> 241
      85 -> 109
      86 -> 85
      87 -> 185
      88 -> 208
      89 -> 183
      90 -> 1
      91 -> 55
      92 -> 180
      93 -> 93
      94 -> 114
      95 -> 17
      96 -> 152
      97 -> 52
      98 -> 179
      99 -> 39
      100 -> 132
      101 -> 130
      102 -> 131
      103 -> 129
      104 -> 3
      105 -> 100
      106 -> 50
      107 -> 171
      108 -> 40
      109 -> 97
      110 -> 10
      111 -> 35
      112 -> 48
      113 -> 155
      114 -> 22
      115 -> 187
      116 -> 215
      117 -> 75
      118 -> 239
      119 -> 145
      120 -> 214
      121 -> 53
      122 -> 12
      123 -> 18
      124 -> 202
      125 -> 41
      126 -> 186
      127 -> 176
      128 -> 182
      129 -> 0
      130 -> 20
      131 -> 195
      132 -> 127
      133 -> 68
      134 -> 248
      135 -> 235
      136 -> 134
      137 -> 229
      138 -> 212
      139 -> 136
      140 -> 140
      141 -> 9
      142 -> 189
      143 -> 151
      144 -> 148
      145 -> 34
      146 -> 149
      147 -> 86
      148 -> 83
      149 -> 16
      150 -> 203
      151 -> 238
      152 -> 120
      153 -> 2
      154 -> 230
      155 -> 184
      156 -> 166
      157 -> 84
      158 -> 242
      159 -> 54
      160 -> 6
      161 -> 122
      162 -> 225
      163 -> 42
      164 -> 62
      165 -> 95
      166 -> 217
      167 -> 102
      168 -> 108
      169 -> 47
      170 -> 105
      171 -> 133
      172 -> 138
      173 -> 213
      174 -> 232
      175 -> 56
      176 -> 38
      177 -> 222
      178 -> 174
      179 -> 26
      180 -> 251
      181 -> 205
      182 -> 246
      183 -> 91
      184 -> 181
      185 -> 71
      186 -> 196
      187 -> 163
      188 -> 220
      189 -> 164
      190 -> 30
      191 -> 156
      192 -> 112
      193 -> 197
      194 -> 64
      195 -> 49
      196 -> 216
      197 -> 231
      198 -> 29
      199 -> 13
      200 -> 199
      201 -> 137
      202 -> 27
      203 -> 249
      204 -> 57
      205 -> 209
      206 -> 123
      207 -> 207
      208 -> 124
      209 -> 33
      210 -> 87
      211 -> 233
      212 -> 65
      213 -> 79
      214 -> 90
      215 -> 193
      216 -> 92
      217 -> 43
      218 -> 206
      219 -> 45
      220 -> 117
      221 -> 228
      222 -> 165
      223 -> 158
      224 -> 252
      225 -> 21
      226 -> 170
      227 -> 94
      228 -> 104
      229 -> 162
      230 -> 70
      231 -> 204
      232 -> 25
      233 -> 115
      234 -> 173
      235 -> 99
      236 -> 103
      237 -> 116
      238 -> 175
      239 -> 254
      240 -> 78
      241 -> 159
      242 -> 192
      243 -> 144
      244 -> 59
      245 -> 63
      246 -> 211
      247 -> 60
      248 -> 37
      249 -> 51
      250 -> 76
      251 -> 126
      252 -> 141
      253 -> 14
      254 -> 88
      else -> 69
    }
    val mixed = key xor seed
    // Two starting keys come from the low byte and the second byte of key xor seed. Each has shift
    // subtracted and is wrapped into 0..255. Example: low byte 10 with shift 20 gives -10, which
    // becomes 246.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate keys. After each char, its key is rotated right by 3
    // within 8 bits and XORed with the just-decoded char. So every output char depends on all
    // earlier chars of the same parity, and decoding must run front to back.
    for (position in chars.indices) {
      if (position % 2 == 0) {
        chars[position] = (chars[position].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = (chars[position].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    // The decoded string is interned and stored in the cache slot, so later calls with the same
    // index skip all of the work above.
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }
}

/*
 * Keeps the server's list of forwarded ports and the flag that allows adding to it. tryCreatePort
 * checks the thread and the flag, builds a port, validates it against a snapshot of the list via
 * ForwardedPortValidator, logs it and appends it. createPort wraps that call and turns error
 * results into exceptions. removePort marks a port invalid and drops it, and the getPorts
 * overloads return filtered copies. Log and exception texts are taken from a companion string
 * table built once per class load, then decoded on demand and cached by slot.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl

/**
 * Subclasses supply the concrete service. All changes go through mutableForwardedPortsList, and
 * other code sees that same list read-only through forwardedPorts.
 */
abstract class PortForwardingManagerImpl() : LifetimedService(), PortForwardingManager {
  /**
   * Starts false, so tryCreatePort throws IllegalArgumentException until something sets this
   * property to true.
   */
  val portForwardingEnabled = Property(false)


  /**
   * The ViewableList lets anyone observing forwardedPorts react to each add and remove made here.
   */
  private val mutableForwardedPortsList = ViewableList<ForwardedPortImpl>()

  /**
   * Same instance as the backing list, typed as IViewableList so that code in this module can
   * observe and filter it without changing it.
   */
  internal val forwardedPorts: IViewableList<ForwardedPortImpl> = mutableForwardedPortsList

  @Deprecated("Please use tryCreatePort() method instead.")
  protected fun createPort(
    portNumber: Int,
    labels: Set<String>,
    configuration: PortConfiguration,
    presentation: PortPresentation,
  ): ForwardedPort {
    // A Success result returns its port directly, and every other result is converted into an
    // exception below.
    val result = tryCreatePort(portNumber, labels, configuration, presentation)
    return when (result) {
      is PortForwardingResult.Success -> result.port
      else -> {
        // The cast assumes every non-success result is a PortForwardingResult.Error; any other
        // kind ends in a ClassCastException.
        result as PortForwardingResult.Error
        // Only PortAlreadyForwarded results look up the clashing ports: per-client reversed ports
        // are matched on the frontend side and all others on the backend side. Any other error is
        // raised through error() as IllegalStateException.
        val conflictingPorts = when (result) {
          is PortForwardingResult.PortAlreadyForwarded -> if (configuration.isPerClientReversedForwardedPort)
            with(ForwardedPortsFilter) { forwardedPorts.filterFrontendForwardedPorts(portNumber) }
          else
            with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }
          else -> error(result.message)
        }
        // single() requires exactly one clashing port; if there are zero or several, it throws
        // instead of PortAlreadyForwardedException.
        throw PortAlreadyForwardedException(result.message, conflictingPorts.single())
      }
    }
  }

  /**
   * The steps run in a fixed order: thread check, enabled check, build, validate, log, add. A
   * failure at any step leaves the list unchanged.
   */
  internal fun tryCreatePort(
    portNumber: Int,
    labels: Set<String>,
    configuration: PortConfiguration,
    presentation: PortPresentation,
  ): PortForwardingResult {
    // Seed passed to every decryptString call in this method; toInt keeps only the low 32 bits of
    // the long.
    val stringKey = 62622486582009L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()
    // The port is built before validation but is added only if validation passes.
    val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    // Validates against a copy of the list. A null or non-Error result counts as acceptance and
    // falls through.
    ForwardedPortValidator.validatePort(mutableForwardedPortsList.toList(), forwardedPort)?.let {
      if (it is PortForwardingResult.Error)
        return it
    }

    // getMoniker throws for configurations that are neither UrlExposure nor TcpForwarding, and
    // that happens here, before the add.
    logger.info(decryptString(1863422190 - 18603, -1863422190 - -26814, stringKey) + portNumber +
                decryptString(1863422190 - 18594, 1863422190 - 7453, stringKey) + forwardedPort.configuration::class.java.simpleName +
                decryptString(1863422190 - 18593, 1863422190 - 26222, stringKey) + getMoniker(configuration) +
                decryptString(1863422190 - 18592, 1863422190 - 30234, stringKey) + labels)
    // Adding publishes the new port to observers of forwardedPorts.
    mutableForwardedPortsList.add(forwardedPort)

    return PortForwardingResult.Success(forwardedPort)
  }

  override fun isPortForwardingEnabled(): Boolean {
    return portForwardingEnabled.value
  }

  /**
   * Logs first, then returns false if the port is absent. Otherwise it clears the port's valid
   * flag before removing it from the list.
   */
  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val stringKey = 15024683176196L.toInt()
    logger.info(decryptString(887606040 - 32611, 887606040 - 19623, stringKey) + port.targetPortNumber)
    // Membership uses the list's contains, so the lookup relies on the port's equals.
    if (!mutableForwardedPortsList.contains(port)) {
      logger.debug {
        decryptString(887606040 - 32612, -887606040 - -50903, stringKey) + port.targetPortNumber +
        decryptString(887606040 - 32609, 887606040 - 21960, stringKey)
      }
      return false
    }
    (port as ForwardedPortImpl).setValid(false)
    // Returns whatever the list's remove reports.
    return mutableForwardedPortsList.remove(port)
  }

  /**
   * Builds a new list of the ports whose label set contains the given label; the result is empty
   * when none match.
   */
  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> = mutableForwardedPortsList.filter { port -> port.labels.contains(label) }

  /**
   * Returns a copy, so later adds and removes do not change a list a caller already holds.
   */
  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> = mutableForwardedPortsList.toList()

  /**
   * Returns only DIRECT ports whose target number equals hostPortNumber.
   */
  @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
  @RequiresEdt
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> = with(ForwardedPortsFilter) { forwardedPorts.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, hostPortNumber) }

  /**
   * Throws IllegalArgumentException while portForwardingEnabled is false.
   */
  private fun assertPortForwardingEnabled() {
    val stringKey = 32609524499951L.toInt()
    if (!isPortForwardingEnabled()) throw IllegalArgumentException(decryptString(2132771040 + 24162, -2132771040 - 27573, stringKey))
  }

  /**
   * UrlExposure maps to its exposed URL and TcpForwarding to its type's string; any other
   * configuration throws IllegalStateException.
   */
  private fun getMoniker(configuration: PortConfiguration) = when (configuration) {
    is PortConfiguration.UrlExposure -> configuration.exposedUrl
    is PortConfiguration.TcpForwarding -> configuration.type.toString()
    else -> throw IllegalStateException(decryptString(-1313321400 - -61911, 1313321400 - 49628, 107643452086963L.toInt()) + configuration::class.java)
  }

  /**
   * The target number must lie in validPortsRange, both ends included. The configuration kind and
   * isPerClient then decide which further checks apply. Any combination not matched below throws.
   */
  private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
    val stringKey = 97963480786524L.toInt()
    val validPortsRange = PortForwardingConfiguration.validPortsRange
    if (validPortsRange.first <= port.targetPortNumber && port.targetPortNumber <= validPortsRange.last) {
      val configuration = port.configuration
      // Global ports are accepted only when isPerClient is false and no backend port already uses
      // the number.
      if (configuration.isGlobalForwardedPort && !isPerClient) {
        assertPortNotForwarded(port.targetPortNumber)
        return
      } else if (configuration is PerClientTcpForwardingConfigurationImpl && isPerClient) {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
        return
      } else if (configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient) {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
        return
      } else if (configuration.isExposedPort) {
        return
      }
      throw IllegalStateException(decryptString(-428205690 + -56465, -428336760 - -62086, stringKey) + configuration::class.java.name)
    }

    // Reached when the target number is outside the range; the message includes that number.
    throw IllegalStateException(decryptString(-428205690 + -56467, 428336760 - 64553, stringKey) + port.targetPortNumber +
                                decryptString(-428205690 + -56468, 428205690 + 62336, stringKey))
  }

  /**
   * Both bounds are inclusive: a number fails only when it is above last or below first.
   */
  private fun assertPortNumber(portNumber: Int) {
    val validPortsRange = PortForwardingConfiguration.validPortsRange
    if (portNumber > validPortsRange.last || validPortsRange.first > portNumber) throw IllegalStateException(
      decryptString(1021821720 + 31313, -1021821720 - 20212, 51042413193153L.toInt()) + portNumber)
  }

  /**
   * Same bounds check as assertPortNumber, but the message also names the range.
   */
  private fun assertPortNumberInRange(portNumber: Int) {
    val stringKey = 110063654849855L.toInt()
    val validPortsRange = PortForwardingConfiguration.validPortsRange
    if (portNumber > validPortsRange.last || validPortsRange.first > portNumber) throw IllegalStateException(
      decryptString(822988530 - 63326, -822857460 + -62515, stringKey) + PortForwardingConfiguration.validPortsRange +
      decryptString(822988530 - 63325, -822988530 - -59917, stringKey) + portNumber)
  }

  /**
   * Checks only backend-side ports. When one or more share the number, the first of them goes into
   * the exception.
   */
  private fun assertPortNotForwarded(portNumber: Int) {
    val stringKey = 11112205787579L.toInt()
    val alreadyForwardedPorts = with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }
    if (alreadyForwardedPorts.isNotEmpty()) {
      throw PortAlreadyForwardedException(decryptString(1125367020 + 32306, 1125367020 + 44101, stringKey) + portNumber +
                                          decryptString(1125367020 + 32307, -1125367020 + -38372, stringKey),
                                          alreadyForwardedPorts.first())
    }
  }

  /**
   * Shared by all instances. encryptedStrings is built when the class initializes, before any
   * decryptString call can read it.
   */
  companion object {
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache with one entry per table slot. A slot of 27 or more makes decryptString fail with an
     * index error.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)
    private val logger: Logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

    // The data holds chunks, each one followed by the length of the next one
    private fun decodeStringTable(): Array<String?> {
      // The table has 27 entries, and count must stay below that.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk's length is fixed at 6. Each later length is read from the character that
      // follows the previous chunk.
      var chunkLength = 6
      var position = -1
      var xorKey = 21
      var lastPart = false
      while (true) {
        // Position starts at -1, and this increment moves it onto the first chunk; on later passes
        // it steps over the length character.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask repeats every seven characters and is combined with xorKey, so the same input
          // character can decode differently at different positions.
          val mask = when (index % 7) {
            0 -> 37
            1 -> 2
            2 -> 23
            3 -> 23
            4 -> 3
            5 -> 109
            else -> 48
          }
          chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // When data remains, the character at position holds the next chunk's length, and the loop
        // continues from it.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // The second block is the last one, so ending it ends the loop.
        if (lastPart) break
        // Switches to the second data block, which starts with a chunk of length 22 and uses
        // xorKey 83.
        data = ""
        dataLength = data.length
        chunkLength = 22
        position = -1
        xorKey = 83
        lastPart = true
      }
      return strings
    }

    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot comes from index XOR seed XOR 0x1abd, keeping the low 16 bits, so each call
      // site's pair of constants selects one entry in the table.
      val slot = (index xor seed xor 0x1abd) and 0xffff
      // Each slot is decoded only once; later calls return the cached interned string.
      decryptedStrings[slot]?.let { return it }
      // The !! throws NullPointerException if the table never filled this slot.
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character picks the offset from this fixed table, and 255
      // falls to the else value, 202.
      val offset = when (chars[0].code and 0xff) {
        0 -> 41
        1 -> 165
        2 -> 220
        3 -> 94
        4 -> 45
        5 -> 208
        6 -> 93
        7 -> 69
        8 -> 97
        9 -> 91
        10 -> 145
        11 -> 124
        12 -> 84
        13 -> 161
        14 -> 76
        15 -> 85
        16 -> 200
        17 -> 34
        18 -> 242
        19 -> 71
        20 -> 70
        21 -> 105
        22 -> 46
        23 -> 247
        24 -> 80
        25 -> 207
        26 -> 109
        27 -> 5
        28 -> 28
        29 -> 3
        30 -> 68
        31 -> 167
        32 -> 86
        33 -> 190
        34 -> 153
        35 -> 213
        36 -> 255
        37 -> 15
        38 -> 31
        39 -> 67
        40 -> 83
        41 -> 246
        42 -> 156
        43 -> 197
        44 -> 127
        45 -> 237
        46 -> 32
        47 -> 81
        48 -> 42
        49 -> 23
        50 -> 111
        51 -> 137
        52 -> 16
        53 -> 29
        54 -> 184
        55 -> 2
        56 -> 252
        57 -> 103
        58 -> 19
        59 -> 129
        60 -> 241
        61 -> 177
        62 -> 248
        63 -> 216
        64 -> 151
        65 -> 113
        66 -> 62
        67 -> 143
        68 -> 223
        69 -> 120
        70 -> 218
        71 -> 107
        72 -> 37
        73 -> 110
        74 -> 214
        75 -> 88
        76 -> 140
        77 -> 144
        78 -> 238
        79 -> 212
        80 -> 159
        81 -> 55
        82 -> 215
        83 -> 194
        84 -> 245
        85 -> 18
        86 -> 181
        87 -> 201
        88 -> 148
        89 -> 231
        90 -> 150
        91 -> 98
        92 -> 40
        93 -> 157
        94 -> 14
        95 -> 232
        96 -> 4
        97 -> 30
        98 -> 24
        99 -> 6
        100 -> 253
        101 -> 138
        102 -> 121
        103 -> 226
        104 -> 251
        105 -> 116
        106 -> 65
        107 -> 171
        108 -> 27
        109 -> 186
        110 -> 35
        111 -> 146
        112 -> 188
        113 -> 73
        114 -> 114
        115 -> 33
        116 -> 243
        117 -> 9
        118 -> 1
        119 -> 235
        120 -> 22
        121 -> 222
        122 -> 217
        123 -> 209
        124 -> 234
        125 -> 77
        126 -> 168
        127 -> 38
        128 -> 43
        129 -> 99
        130 -> 175
        131 -> 51
        132 -> 195
        133 -> 233
        134 -> 95
        135 -> 178
        136 -> 193
        137 -> 36
        138 -> 203
        139 -> 135
        140 -> 227
        141 -> 20
        142 -> 122
        143 -> 53
        144 -> 169
        145 -> 7
        146 -> 106
        147 -> 108
        148 -> 240
        149 -> 92
        150 -> 189
        151 -> 74
        152 -> 118
        153 -> 196
        154 -> 192
        155 -> 44
        156 -> 179
        157 -> 136
        158 -> 25
        159 -> 57
        160 -> 101
        161 -> 166
        162 -> 66
        163 -> 249
        164 -> 119
        165 -> 254
        166 -> 64
        167 -> 123
        168 -> 11
        169 -> 60
        170 -> 250
        171 -> 130
        172 -> 229
        173 -> 139
        174 -> 58
        175 -> 90
        176 -> 10
        177 -> 211
        178 -> 244
        179 -> 230
        180 -> 89
        181 -> 185
        182 -> 78
        183 -> 52
        184 -> 199
        185 -> 17
        186 -> 162
        187 -> 155
        188 -> 219
        189 -> 54
        190 -> 239
        191 -> 205
        192 -> 13
        193 -> 96
        194 -> 204
        195 -> 47
        196 -> 26
        197 -> 164
        198 -> 21
        199 -> 176
        200 -> 126
        201 -> 125
        202 -> 56
        203 -> 152
        204 -> 12
        205 -> 133
        206 -> 87
        207 -> 225
        208 -> 158
        209 -> 182
        210 -> 147
        211 -> 224
        212 -> 221
        213 -> 149
        214 -> 187
        215 -> 115
        216 -> 79
        217 -> 59
        218 -> 104
        219 -> 131
        220 -> 228
        221 -> 61
        222 -> 63
        223 -> 134
        224 -> 50
        225 -> 117
        226 -> 170
        227 -> 82
        228 -> 173
        229 -> 191
        230 -> 132
        231 -> 0
        232 -> 100
        233 -> 112
        234 -> 48
        235 -> 8
        236 -> 160
        237 -> 72
        238 -> 49
        239 -> 163
        240 -> 102
        241 -> 141
        242 -> 210
        243 -> 154
        244 -> 172
        245 -> 183
        246 -> 198
        247 -> 75
        248 -> 180
        249 -> 206
        250 -> 174
        251 -> 39
        252 -> 142
        253 -> 128
        254 -> 236
        else -> 202
      }
      // The low byte of key XOR seed seeds the even positions, and the next byte seeds the odd
      // positions.
      val mixed = key xor seed
      // Subtracting the offset can go negative, so 256 is added to wrap it back into 0..255. For
      // example, a byte of 10 with offset 41 gives -31, which becomes 225.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions each use their own key, and each key changes after every character
      // it decodes.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The new key rotates the old key right by 3 within 8 bits and XORs in the just-decoded
          // character, masked to a byte. For example, a key of 1 rotates to 32 before that XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The result is interned and stored, so every later call with the same slot returns the same
      // instance.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }
}

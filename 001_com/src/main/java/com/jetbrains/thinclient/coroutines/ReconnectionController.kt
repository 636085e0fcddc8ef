/*
 * Drives a thin-client session through one connection attempt and keeps watch over it afterwards.
 * connect builds a transport under the given lifetime, passes it with the client id and join-link
 * address to R.Z, and acts on the state it gets back. On the u state it switches the session onto
 * the new transport and marks the session connected; on H or null it throws
 * ConnectionFailedException. Log text comes from a string table that the companion's init unpacks
 * and decrypt decodes on demand; logMessage prefixes it with the host name. collectConnectionInfo
 * and monitorPings collect a StateFlow of settings until they are cancelled, and
 * reportReconnection sends the duration and ping readings to the usage collector.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.Z.I
import com.intellij.platform.split.connection.j.U.R
import com.intellij.platform.split.connection.j.U.S
import com.intellij.platform.split.connection.j.j.j.Z
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.coroutines.exceptions.ConnectionFailedException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.remDevLinkFlowType
import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReconnectionController private constructor(val connection: ClientConnection) {

  /**
   * Rooted in the connection's lifetime, so every lifetime handed out here ends when the
   * connection does.
   */
  internal val lifetimes = SequentialLifetimes(connection.lifetime())

  internal val session = connection.session()

  /**
   * Read once at construction; like clientId and linkName, it is a snapshot used in every log line
   * afterwards.
   */
  private val hostName: String = connection.session().hostName

  private val clientId: ClientId = connection.session().clientId

  private val linkName = connection.linkInfo().name()

  companion object {
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // the string table is stored as length-prefixed chunks in two masked segments
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var dataLength = "".length
      // The first chunk's length is this starting value; after that, the character just past each
      // chunk gives the next chunk's length, and position++ then steps over it.
      var chunkLength = '\''.code
      var position = -1
      var segmentKey = 71
      var lastSegment = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var charIndex = 0
        do {
          // Each character is XORed with segmentKey xor one of seven values chosen by charIndex
          // mod 7; e.g. charIndex 8 gives 8 % 7 = 1, so 112, and in the first segment 71 xor 112 =
          // 55.
          val cycleKey = when (charIndex % 7) {
            0 -> 120
            1 -> 112
            2 -> 53
            3 -> 74
            4 -> 31
            5 -> 79
            else -> 60
          }
          chars[charIndex] = (chars[charIndex].code xor (segmentKey xor cycleKey)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        // One table entry per chunk, filled in order; the array has 14 slots.
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // When the first segment runs out, the loop restarts on the second with key 42 and a first
        // chunk of length 5; when the second runs out, it stops.
        if (lastSegment) {
          break
        }
        data = ""
        dataLength = "".length
        chunkLength = 5
        position = -1
        segmentKey = 42
        lastSegment = true
      }
      encryptedStrings = strings
      // A cache the same size as the table, filled lazily by decrypt.
      decodedStrings = arrayOfNulls(14)
    }

    internal val logger = Logger.getInstance(com.jetbrains.thinclient.coroutines.ReconnectionController.Companion::class.java)

    // decodes an entry of the string table once and caches it
    private fun decrypt(indexKey: Int, charKey: Int, seed: Int): String {
      // The mask keeps the result within 0..65535, but only 0..13 are valid indexes into the
      // 14-entry table.
      val index = (indexKey xor seed xor 0x7af8) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character picks a starting offset from a fixed
        // 256-entry substitution; 255 falls through to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 138; 1 -> 235; 2 -> 201; 3 -> 9; 4 -> 202; 5 -> 154; 6 -> 40; 7 -> 96
          8 -> 222; 9 -> 171; 10 -> 231; 11 -> 213; 12 -> 228; 13 -> 55; 14 -> 116; 15 -> 6
          16 -> 87; 17 -> 159; 18 -> 165; 19 -> 21; 20 -> 8; 21 -> 64; 22 -> 197; 23 -> 190
          24 -> 58; 25 -> 31; 26 -> 212; 27 -> 135; 28 -> 169; 29 -> 60; 30 -> 176; 31 -> 27
          32 -> 97; 33 -> 93; 34 -> 32; 35 -> 183; 36 -> 198; 37 -> 47; 38 -> 243; 39 -> 35
          40 -> 166; 41 -> 157; 42 -> 211; 43 -> 105; 44 -> 192; 45 -> 238; 46 -> 77; 47 -> 50
          48 -> 188; 49 -> 141; 50 -> 168; 51 -> 117; 52 -> 194; 53 -> 5; 54 -> 80; 55 -> 203
          56 -> 174; 57 -> 114; 58 -> 86; 59 -> 61; 60 -> 89; 61 -> 15; 62 -> 19; 63 -> 232
          64 -> 57; 65 -> 23; 66 -> 51; 67 -> 209; 68 -> 132; 69 -> 217; 70 -> 177; 71 -> 99
          72 -> 156; 73 -> 104; 74 -> 26; 75 -> 65; 76 -> 34; 77 -> 71; 78 -> 185; 79 -> 163
          80 -> 128; 81 -> 46; 82 -> 191; 83 -> 94; 84 -> 125; 85 -> 7; 86 -> 0; 87 -> 184
          88 -> 124; 89 -> 215; 90 -> 127; 91 -> 54; 92 -> 196; 93 -> 210; 94 -> 107; 95 -> 161
          96 -> 95; 97 -> 88; 98 -> 248; 99 -> 118; 100 -> 44; 101 -> 82; 102 -> 126; 103 -> 145
          104 -> 199; 105 -> 172; 106 -> 22; 107 -> 69; 108 -> 70; 109 -> 137; 110 -> 2; 111 -> 175
          112 -> 244; 113 -> 10; 114 -> 36; 115 -> 129; 116 -> 134; 117 -> 216; 118 -> 100; 119 -> 208
          120 -> 13; 121 -> 33; 122 -> 252; 123 -> 225; 124 -> 241; 125 -> 76; 126 -> 72; 127 -> 133
          128 -> 101; 129 -> 121; 130 -> 85; 131 -> 108; 132 -> 74; 133 -> 59; 134 -> 178; 135 -> 1
          136 -> 83; 137 -> 151; 138 -> 204; 139 -> 52; 140 -> 139; 141 -> 218; 142 -> 246; 143 -> 223
          144 -> 150; 145 -> 146; 146 -> 143; 147 -> 140; 148 -> 53; 149 -> 16; 150 -> 66; 151 -> 42
          152 -> 122; 153 -> 226; 154 -> 39; 155 -> 181; 156 -> 17; 157 -> 254; 158 -> 111; 159 -> 186
          160 -> 14; 161 -> 155; 162 -> 30; 163 -> 24; 164 -> 41; 165 -> 149; 166 -> 207; 167 -> 158
          168 -> 73; 169 -> 173; 170 -> 245; 171 -> 78; 172 -> 136; 173 -> 29; 174 -> 251; 175 -> 230
          176 -> 187; 177 -> 240; 178 -> 11; 179 -> 160; 180 -> 219; 181 -> 123; 182 -> 206; 183 -> 148
          184 -> 109; 185 -> 3; 186 -> 131; 187 -> 106; 188 -> 227; 189 -> 130; 190 -> 25; 191 -> 112
          192 -> 115; 193 -> 242; 194 -> 247; 195 -> 20; 196 -> 120; 197 -> 4; 198 -> 79; 199 -> 102
          200 -> 147; 201 -> 49; 202 -> 250; 203 -> 229; 204 -> 110; 205 -> 68; 206 -> 239; 207 -> 113
          208 -> 37; 209 -> 164; 210 -> 214; 211 -> 236; 212 -> 170; 213 -> 45; 214 -> 162; 215 -> 237
          216 -> 90; 217 -> 255; 218 -> 220; 219 -> 249; 220 -> 84; 221 -> 179; 222 -> 233; 223 -> 119
          224 -> 103; 225 -> 234; 226 -> 182; 227 -> 193; 228 -> 56; 229 -> 12; 230 -> 38; 231 -> 189
          232 -> 48; 233 -> 75; 234 -> 144; 235 -> 205; 236 -> 167; 237 -> 81; 238 -> 221; 239 -> 98
          240 -> 18; 241 -> 28; 242 -> 180; 243 -> 224; 244 -> 152; 245 -> 67; 246 -> 253; 247 -> 195
          248 -> 92; 249 -> 62; 250 -> 142; 251 -> 63; 252 -> 91; 253 -> 43; 254 -> 153
          else -> 200
        }
        val key = charKey xor seed
        // Key bytes are shifted down by the offset and wrapped to 0..255; e.g. a low byte of 16
        // with offset 40 gives 16 - 40 = -24, then -24 + 256 = 232.
        var evenKey = (key and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((key and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. Each key is updated from the character
        // it just produced, so every character depends on the ones before it at the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // This is an 8-bit rotate right by 3 mixed with the decoded character; e.g. 232 (0xE8)
            // rotates to 29 (0x1D) before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached, so later calls with the same index return this string without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  // always writes to the class logger, whatever logger is passed
  internal fun logMessage(logger: Logger, message: String, cause: Throwable? = null) {
    // toInt keeps only the low 32 bits of the seed; the XOR in decrypt then takes it back out of
    // each index and key.
    val seed = 62564533672501L
    Companion.logger.info(decrypt(-254931150 - -20891, 254931150 - 478, seed.toInt()) + hostName +
             decrypt(-254931150 - -20890, -254931150 - 1453, seed.toInt()) + message, cause)
  }

  internal suspend fun connect(connLifetime: Lifetime, settings: ConnectionSettings) {
    val seed = 62784698736547L

    // The opener is built from connLifetime first and receives the connector's result before a
    // transport is requested from it.
    val transportOpener = com.intellij.platform.split.connection.j.j.j.x(connLifetime)

    val result: I = TransportConnector.connect(connLifetime, settings, null)

    transportOpener.Z(result.Z())

    logMessage(logger, decrypt(866765910 + 22787, -866765910 - 17352, seed.toInt()))

    // The transport is obtained only after the opener has been given the result, and it receives
    // the same connLifetime.
    val transport: Z = transportOpener.Z(connLifetime)

    logger.info(decrypt(866765910 + 22786, -866765910 - 15401, seed.toInt()) + hostName +
             decrypt(866765910 + 22793, -866765910 - 40104, seed.toInt()) + transport.name)

    // The returned state picks one of the three branches below.
    val state: S? = R.Z(clientId, JoinLink.current().address(), transport)

    when (state) {

      is com.intellij.platform.split.connection.j.U.H -> throw ConnectionFailedException(
        session.name + decrypt(866765910 + 22792, 866765910 + 20216, seed.toInt()))

      is com.intellij.platform.split.connection.j.U.u -> {

        logger.info(session.hostName + decrypt(866765910 + 22791, 866765910 + 17636, seed.toInt()) + clientId.value)

        logMessage(logger, decrypt(866765910 + 22781, 866765910 + 13327, seed.toInt()) + transport.name)

        // The transport is switched before the wait, so the wait below sees the state change it
        // causes.
        session.switchTransport(transport)

        logMessage(logger, decrypt(866765910 + 22780, -866765910 - 17840, seed.toInt()))

        // wait until the session leaves the P.S state
        session.state().nextValue { it != com.intellij.platform.split.connection.j.P.S }
      }

      null -> {

        // This is called on the transport before the failure is thrown.
        transport.Z().p()

        throw ConnectionFailedException(session.name + decrypt(866765910 + 22790, -866765910 - 21874, seed.toInt()))
      }
    }

    // The H and null branches throw, so they never reach this line.
    session.markConnected()
  }

  /**
   * The return type is Nothing because collecting a StateFlow never completes normally; the
   * function ends only by cancellation or by an exception.
   */
  internal suspend fun collectConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings?>): Nothing {
    coroutineScope {
      try {
        connectionInfoFlow.collect { connectionInfo ->
          if (connectionInfo != null) {

            logMessage(logger, "${connectionInfo}", null)
          }
        }
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Exception) {
        logMessage(logger, "${e}", null)
        throw e
      }
      catch(e : Throwable) {
        throw e
      }
    }
  }

  private suspend fun monitorPings(connectionInfoFlow: StateFlow<ConnectionSettings?>, pingTracker: ProtocolPingTracker): Nothing {
    coroutineScope {
      // A child coroutine clears the tracker whenever the settings become null. If it fails,
      // coroutineScope cancels the ping monitoring too and rethrows.
      launch {
        try {
          connectionInfoFlow.collect {
            if (it == null) {
              pingTracker.clear()
            }
          }
        }
        catch (e: CancellationException) {
          throw e
        }
        catch (e: Exception) {
          logMessage(logger, "${e}", null)
          throw e
        }
        catch(e : Throwable) {
          throw e
        }
      }
      // The scope is passed in so the monitoring runs alongside the child above. Because the
      // function returns Nothing, this call must itself return Nothing.
      pingTracker.monitorPingTime(this)
    }
  }

  internal fun reportReconnection(reconnectionDuration: Duration) {
    val tracker = connection.pingTracker()
    // Ping readings are cut down to Int and the duration is sent in whole milliseconds. linkName
    // is the value captured at construction, while the address is read fresh from linkInfo.
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      connection.linkInfo().address(),
      true,
      linkName,
      tracker.pingDirect.value.toInt(),
      tracker.pingUiThread.value.toInt(),
      reconnectionDuration.inWholeMilliseconds,
      com.intellij.platform.split.connection.Z.i.Z(connection.linkInfo()),
      remDevLinkFlowType,
    )
  }
}

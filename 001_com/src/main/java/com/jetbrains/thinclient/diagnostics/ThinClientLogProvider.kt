/*
 * Gathers extra log directories for the logs uploader and splits the sibling session log
 * directories into two entries. The split depends on whether each directory's stored fingerprints
 * match those returned by the host. The root is found from the current log directory, the host is
 * asked over the project protocol with a ten-second timeout, and each session's fingerprint JSON
 * is read and compared. The session pattern, entry labels and error text come from decryptString,
 * which reads a table built once per companion and caches each result by index.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.protocol.ProjectProtocol
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.io.resolve
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

private val LOG: Logger = Logger.getInstance(ThinClientLogProvider::class.java)

class ThinClientLogProvider: LogProvider {
  companion object {
    /**
     * Seconds to wait for the host's fingerprint reply before treating it as absent.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10

    // per-position XOR keys used while unpacking the string table
    private val TABLE_KEYS = intArrayOf(50, 19, 60, 22, 21, 118, 82)

    // substitution table that derives a string's key offset from its first char
    private val STRING_KEYS = intArrayOf(
      115, 187, 32, 222, 208, 14, 78, 2, 76, 211,
      171, 96, 190, 206, 141, 70, 94, 97, 130, 106,
      204, 197, 99, 228, 237, 27, 86, 137, 135, 205,
      57, 120, 220, 85, 247, 189, 192, 138, 49, 74,
      117, 38, 48, 64, 156, 103, 198, 199, 1, 100,
      60, 209, 95, 5, 75, 126, 112, 231, 251, 20,
      164, 160, 59, 22, 72, 195, 178, 177, 91, 44,
      224, 77, 227, 252, 139, 234, 23, 174, 122, 13,
      253, 226, 92, 46, 82, 200, 243, 55, 12, 129,
      37, 11, 250, 194, 69, 248, 158, 242, 31, 128,
      210, 150, 255, 239, 35, 101, 233, 191, 125, 236,
      188, 159, 80, 6, 249, 214, 216, 181, 221, 145,
      176, 238, 109, 144, 203, 121, 45, 134, 51, 213,
      0, 241, 61, 4, 108, 127, 7, 143, 3, 52,
      15, 124, 9, 36, 215, 66, 68, 217, 133, 87,
      179, 10, 107, 161, 116, 151, 90, 110, 196, 84,
      186, 50, 163, 21, 63, 180, 119, 230, 202, 18,
      229, 67, 152, 148, 123, 42, 8, 102, 73, 71,
      28, 140, 33, 170, 154, 104, 39, 89, 47, 30,
      165, 53, 56, 183, 219, 114, 132, 93, 167, 131,
      142, 79, 240, 54, 98, 40, 245, 19, 173, 65,
      34, 136, 41, 172, 185, 184, 113, 155, 244, 29,
      153, 25, 83, 223, 62, 225, 235, 157, 182, 232,
      193, 207, 81, 118, 105, 26, 169, 43, 166, 201,
      149, 162, 17, 111, 24, 168, 175, 246, 218, 146,
      254, 212, 58, 16, 88, 147,
    )

    /**
     * Built once when the companion initializes. decryptString indexes into it, so indexes must
     * stay below its five slots.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decryptedStrings = arrayOfNulls<String>(5)

    // Each source is a run of length-prefixed chunks; the first chunk's length is given separately
    private fun unpackStrings(): Array<String?> {
      // count runs across both sources, so their chunks fill consecutive slots of this five-entry
      // array.
      val strings = arrayOfNulls<String>(5)
      var count = 0
      for ((source, firstLength, base) in listOf(Triple("", 53, 78), Triple("", 5, 101))) {
        var length = firstLength
        var pos = 0
        while (true) {
          val chars = source.substring(pos, pos + length).toCharArray()
          for (j in chars.indices) {
            // Each char is XORed with base mixed with a key chosen by position modulo seven, so
            // the key pattern repeats every seven chars within a chunk.
            chars[j] = (chars[j].code xor (base xor TABLE_KEYS[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          pos += length
          if (pos >= source.length) break
          // A single char holds the next chunk's length, so no chunk can exceed 65535 chars.
          length = source[pos].code
          pos++
        }
      }
      return strings
    }

    /**
     * Maps selector and key to a slot and returns a cached string when one exists. Otherwise it
     * decodes the slot with two running keys, one for even positions and one for odd. Those keys
     * start from the low byte and the second byte of seed xor key, each less a shift looked up
     * from the first char.
     */
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the mixed value are kept as the index.
      val index = (selector xor key xor 0xfffff83a.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = STRING_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      // A shift larger than the byte wraps the key back into 0..255.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by three within a byte and mixed with the char just decoded,
          // so each output char depends on all earlier ones of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Later calls that reach the same index get this first result, whatever seed they pass.
      decryptedStrings[index] = result
      return result
    }
  }

  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // Only the low 32 bits of this constant, taken through toInt, serve as the key for every
    // lookup below.
    val stringKey = 86378291596226L
    val sessionLogDirRegex = decryptString(2090697570 - 36714, 2090697570 - 55179, stringKey.toInt()).toRegex()
    val logsPaths: MutableList<Path?> = mutableListOf()

    val currentSessionLogDir = PathManager.getLogDir()
    // If the current log directory does not match the session pattern, it is itself the root and
    // slot 0 of logsPaths stays null. Otherwise its parent is the root and slot 0 remembers the
    // current session.
    val rootLogsDir = if (!sessionLogDirRegex.matches(currentSessionLogDir.name)) {
      logsPaths += null
      currentSessionLogDir
    } else {
      logsPaths.add(currentSessionLogDir)
      currentSessionLogDir.parent
    }

    try {
      // No host request is made without a project, and a timeout also yields null.
      val serverFingerprints = if (project != null)
        runBlockingCancellable { withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
          ProjectProtocol.modelRoot(project).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit) } } else null

      val serverFp = if (serverFingerprints != null)
        serverFingerprints.fingerprints else null

      val trustedLogDirs: MutableList<Path> = mutableListOf()
      val untrustedLogDirs: MutableList<Path> = mutableListOf()

      val rootLogsDirFiles = rootLogsDir.toFile().listFiles()
      // listFiles returns null when the root cannot be listed, and then the whole root is returned
      // as one entry.
      if (rootLogsDirFiles == null) {
        return listOf(LogProvider.LogsEntry("", listOf(rootLogsDir)))
      }

      for (file in rootLogsDirFiles) {
        // Only subdirectories whose names match the session pattern are sorted.
        if (!file.isDirectory ||
            !sessionLogDirRegex.matches(file.name)) continue

        val clientFingerprintsFile = file.resolve(FingerprintJsonManager.SESSIONS_JSON)
        val clientFingerPrints = if (clientFingerprintsFile.exists())
          FingerprintJsonManager().getFingerprints(clientFingerprintsFile.toPath(), false)
        else
          listOf()

        when {
          hasMatchingFp(clientFingerPrints, serverFp) -> trustedLogDirs.add(file.toPath())
          // With no host fingerprints, only the current session's directory is trusted by name;
          // when slot 0 is null, no name equals it. An empty but non-null host list skips this
          // branch and marks every directory untrusted.
          serverFp == null && file.name == logsPaths[0]?.name -> trustedLogDirs.add(file.toPath())
          else -> untrustedLogDirs.add(file.toPath())
        }
      }

      val trustedLogsEntry = LogProvider.LogsEntry(decryptString(2090697570 - 36712, 2090697570 - 62838, stringKey.toInt()), trustedLogDirs)
      val untrustedLogsEntry = LogProvider.LogsEntry(decryptString(2090697570 - 36711, 2090697570 - 43357, stringKey.toInt()), untrustedLogDirs)

      return listOf(trustedLogsEntry, untrustedLogsEntry)
    }
    catch (e: Exception) {
      LOG.error(decryptString(2090697570 - 36710, 2090697570 - 62662, stringKey.toInt()), e)
      return emptyList()
    }
  }

  // Returns true when at least one client fingerprint string appears in the host list. A null or
  // empty host list never matches.
  private fun hasMatchingFp(
    clientFingerprints: List<Fingerprint>?,
    hostFingerprints: List<String>?,
  ): Boolean {
    if (hostFingerprints.isNullOrEmpty()) return false
    if (clientFingerprints == null) return false
    // The host list is searched as a plain list, so each lookup is linear in its size.
    val serverFingerprintsSet = hostFingerprints
    return clientFingerprints.any { it.fingerprint in serverFingerprintsSet }
  }
}

/*
 * Helpers that gather diagnostic logs on the backend, optionally pull logs from connected remote
 * clients, zip them into a temporary file, ship that file to a requesting client session and read
 * project fingerprints.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.CodeWithMePluginBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Table of encoded text constants used by the functions below; each lookup passes an index, a key
 * and the caller's salt.
 */
private val strings = StringTable(
  24,
  "", 34, 35,
  "", 32, 87,
  intArrayOf(111, 94, 5, 39, 122, 15, 33),
  0xfffff84b.toInt(),
  intArrayOf(
    86, 139, 126, 188, 234, 53, 119, 206, 61, 183, 157, 137, 90, 99, 164, 147,
    91, 36, 176, 241, 246, 120, 145, 75, 72, 46, 103, 101, 151, 17, 194, 22,
    230, 146, 83, 42, 18, 78, 243, 251, 97, 140, 173, 207, 51, 152, 88, 54,
    217, 109, 143, 128, 132, 247, 111, 255, 149, 16, 131, 127, 89, 153, 196, 0,
    4, 106, 31, 62, 34, 104, 63, 12, 58, 204, 124, 38, 95, 102, 69, 174,
    130, 190, 133, 45, 254, 239, 195, 182, 191, 11, 210, 30, 85, 56, 3, 87,
    214, 156, 79, 74, 73, 226, 14, 165, 138, 172, 178, 116, 144, 216, 233, 170,
    215, 154, 129, 35, 71, 6, 142, 213, 125, 167, 49, 23, 26, 27, 202, 171,
    253, 10, 13, 175, 110, 105, 48, 198, 249, 100, 248, 163, 159, 65, 141, 1,
    76, 82, 94, 118, 64, 60, 113, 242, 28, 225, 50, 212, 108, 25, 201, 245,
    33, 193, 218, 59, 211, 179, 177, 186, 92, 98, 184, 197, 228, 5, 237, 57,
    52, 231, 9, 224, 15, 37, 189, 227, 134, 112, 122, 185, 180, 232, 148, 200,
    203, 107, 21, 240, 160, 80, 24, 77, 8, 244, 66, 222, 168, 68, 123, 252,
    162, 121, 150, 39, 40, 187, 181, 199, 221, 81, 238, 2, 136, 205, 32, 166,
    236, 29, 209, 96, 161, 55, 47, 20, 93, 229, 135, 169, 208, 114, 219, 192,
    44, 70, 158, 84, 7, 67, 19, 41, 43, 223, 155, 115, 117, 220, 250, 235,
  ),
)

/**
 * Built only on the first access from askForLogCollection, so backends that never show the consent
 * dialog never build this table.
 */
private val dialogStrings by lazy {
  StringTable(
    5,
    "", 47, 112,
    "", 24, 91,
    intArrayOf(28, 2, 24, 84, 98, 98, 16),
    0x16f0,
    intArrayOf(
      59, 178, 158, 202, 47, 108, 140, 4, 196, 233, 121, 239, 6, 104, 160, 174,
      198, 132, 157, 87, 229, 170, 74, 138, 102, 236, 78, 27, 48, 127, 43, 122,
      58, 54, 186, 51, 249, 180, 16, 244, 184, 226, 91, 29, 219, 129, 118, 30,
      151, 163, 222, 182, 9, 32, 75, 60, 185, 85, 123, 49, 243, 159, 44, 173,
      105, 109, 72, 212, 8, 250, 242, 40, 136, 171, 133, 220, 125, 148, 63, 70,
      28, 137, 25, 13, 86, 53, 179, 10, 165, 227, 52, 253, 181, 246, 168, 11,
      166, 240, 80, 134, 193, 37, 161, 208, 135, 57, 228, 145, 35, 90, 183, 46,
      126, 207, 176, 73, 15, 155, 20, 34, 245, 66, 81, 169, 115, 71, 234, 241,
      50, 224, 205, 216, 65, 95, 2, 116, 187, 191, 84, 83, 76, 42, 156, 17,
      130, 124, 190, 62, 1, 144, 206, 89, 22, 82, 24, 38, 231, 18, 101, 203,
      247, 107, 97, 12, 106, 164, 14, 79, 192, 200, 64, 143, 237, 113, 194, 93,
      114, 232, 150, 21, 162, 223, 88, 36, 41, 120, 33, 110, 3, 153, 68, 211,
      172, 167, 96, 175, 61, 154, 23, 204, 55, 67, 214, 225, 188, 99, 177, 238,
      117, 100, 209, 141, 251, 111, 189, 248, 39, 254, 77, 94, 119, 131, 230, 199,
      5, 218, 56, 215, 31, 197, 221, 45, 201, 26, 195, 142, 213, 103, 92, 139,
      255, 147, 152, 98, 7, 149, 0, 217, 69, 146, 128, 235, 112, 252, 19, 210,
    ),
  )
}

/**
 * Shared by this file and by archiveUserLogs callers; it uses BackendDiagnosticsHost as its
 * category.
 */
internal val logger: Logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * Returns a zip of the backend logs, plus client logs when collectClientLogs is true; with a null
 * project both phases run without a progress indicator.
 */
public suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
  // Long.toInt keeps only the low 32 bits, and the result must match the salt the table's entries
  // were built for.
  val salt = 132349131793315L.toInt()
  // Client collection is cancellable, so a cancel here aborts the whole call before any temp file
  // is created.
  val userLogs = if (collectClientLogs) {
    project.withProgress(IdeBundle.message(strings.decrypt(285470460 - (-27884).toChar().code, -285470460 - -(-4857).toChar().code, salt)), cancellable = true) {
      collectClientLogs()
    }
  }
  else {
    listOf()
  }

  // The archive base name depends on whether this process runs as a remote development host.
  val baseName = if (AppMode.isRemoteDevHost()) strings.decrypt(285470460 - (-27886).toChar().code, 285470460 - (-29060).toChar().code, salt)
  else strings.decrypt(285470460 - (-27887).toChar().code, -285470460 - -(-6409).toChar().code, salt)
  // A timestamp is added to the file name so that repeated collections produce distinct names.
  val dateTimeStr = SimpleDateFormat(strings.decrypt(285470460 - (-27888).toChar().code, -285470460 - -(-13102).toChar().code, salt)).format(Date())
  // The last argument asks for the temp file to be deleted when the JVM exits, so a file that is
  // never sent does not outlive the process.
  val zippedLogsFile = FileUtil.createTempFile(
    baseName + strings.decrypt(285470460 - (-27889).toChar().code, -285470460 - -(-12686).toChar().code, salt) + dateTimeStr,
    strings.decrypt(285470460 - (-27890).toChar().code, 285470460 - (-12193).toChar().code, salt),
    true)

  // Zipping is not cancellable, so once it starts the archive is always written before the
  // function returns.
  project.withProgress(IdeBundle.message(strings.decrypt(285470460 - (-27876).toChar().code, -285470460 - -(-13877).toChar().code, salt)), cancellable = false) {
    // Zipping does blocking file I/O, so it is moved to the IO dispatcher.
    withContext(Dispatchers.IO) {
      zipLogs(project, zippedLogsFile, userLogs)
    }
  }

  return zippedLogsFile
}

/**
 * Runs action under a background progress bound to this project, or in a plain coroutineScope when
 * the receiver is null.
 */
private suspend fun <T> Project?.withProgress(title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  return if (this == null) {
    coroutineScope(action)
  }
  else {
    withBackgroundProgress(this, title, cancellable, action)
  }
}

/**
 * Each triple holds an optional zip file, a name prefix and an optional error text; a single entry
 * may carry both a file and an error.
 */
internal fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
  val salt = 87429575392189L.toInt()
  userLogs.forEach { (file, prefix, exceptionText) ->
    val prefixForFiles = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(prefix))
    file?.let {
      // The contents of the client zip are copied under the prefix, then the temporary copy is
      // deleted because it is no longer needed.
      compressor.addAllFromZip(it.toPath(), prefixForFiles)
      it.toPath().deleteTempDirectory()
    }
    // A client that failed to deliver its logs is reported as an error that includes its prefix
    // and the failure text.
    exceptionText?.let {
      logger.error(strings.decrypt(-1221179190 - -(-1234).toChar().code, -1221048120 + -(-8804).toChar().code, salt) + prefix +
                   strings.decrypt(-1221179190 - -(-1233).toChar().code, -1221179190 - -(-18346).toChar().code, salt) + it)
    }
  }
}

public fun getFingerprints(): FingerprintsData {
  val fingerprintJsonManager = FingerprintJsonManager()

  // Only the fingerprint values are kept from the list read from the project fingerprint file.
  val projectFingerprintList = fingerprintJsonManager.getFingerprints(fingerprintJsonManager.projectFingerprintFilePath, true)

  val projectFingerprintData = projectFingerprintList.map { it.fingerprint }

  return FingerprintsData(projectFingerprintData)
}

/**
 * Returns null when the user declines or anything fails; otherwise returns the name and uuid of a
 * transfer that is still in progress.
 */
public suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  val salt = 128404077092912L.toInt()
  logger.info(strings.decrypt(-1734842520 - -28931, -1734842520 - -32117, salt))

  val clientName = session.name

  // The client name is shown in the consent dialog so the user knows who is asking.
  if (!askForLogCollection(projectId, session, clientName)) {

    return null
  }

  try {
    val project = projectId?.toProject()

    // true also pulls the logs of other remote clients into the archive.
    val file = collectLogsBackend(project, true)

    // The transmission host is obtained on the EDT.
    val transmissionHost = withContext(Dispatchers.EDT, getLogsFromBackendTransmissionHost(session))

    // A fresh UUID per request lets the receiver tell transfers apart even though they share the
    // same name.
    val fileTransmissionRequest = FileTransmissionRequest(strings.decrypt(-1734842520 - -28930, -1734842520 - -8422, salt), UUID.randomUUID())

    // handleAsync runs whether sending succeeds or fails, so the temporary archive is removed in
    // both cases.
    transmissionHost.sendFileAsync(file, fileTransmissionRequest).handleAsync { _, _ ->
      file.toPath().deleteTempDirectory()
    }

    return LogFileData(fileTransmissionRequest.name, fileTransmissionRequest.uuid)
  }
  catch (e: Throwable) {
    logger.warn(strings.decrypt(-1734842520 - -28928, -1734842520 - -11798, salt), e)
    return null
  }
}

/**
 * Returns true when the session owner asks, or when the local user confirms the dialog.
 */
private suspend fun askForLogCollection(
  projectId: RdProjectId?,
  session: ClientAppSession,
  clientDescription: String,
): Boolean {
  // The owner is not asked for consent.
  if (session.isOwner) return true

  // The local client id makes the dialog appear on the host's own UI rather than the requesting
  // client's.
  return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val salt = 114617160823586L.toInt()
      // The project may be null, in which case the dialog is not tied to any project window.
      val project = projectId?.toProject()

      // The message names the requesting client and the local log directory that will be shared.
      val message = CodeWithMePluginBundle.message(dialogStrings.decrypt(1663540440 + 18683, -1663540440 - 4186, salt), clientDescription, PathManager.getLogPath())
      val title = PlatformSplitBundle.message(dialogStrings.decrypt(1663540440 + 18681, -1663540440 - 16111, salt))
      val choices = arrayOf(
        CodeWithMePluginBundle.message(dialogStrings.decrypt(1663540440 + 18686, 1663540440 - 960, salt)),
        CommonBundle.getCancelButtonText()
      )
      // showOkCancelDialog returns 0 for the first button, which is the confirm choice here.
      Messages.showOkCancelDialog(project, message, title, choices[0], choices[1], Messages.getWarningIcon()) == 0
    }
  }
}

/**
 * Collects logs from every remote client that shares a project with the current session, one entry
 * per distinct client.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  val currentAppSession = ClientSessionsUtil.getCurrentSession(application)

  // A remote requester is excluded so it does not collect its own logs through the backend.
  val excludeProjects = if (currentAppSession.isRemote) currentAppSession.clientId else null
  val clientProjectSessions: List<ClientProjectSession> =
    currentAppSession.projectSessions.flatMap {
      ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE)
    }.filter {
      it.clientId != excludeProjects
    }

  // A client with sessions in several projects appears once per project, so distinct() keeps one
  // fetch per app session.
  val sessions = clientProjectSessions.map {
    it.appSession
  }.distinct()

  // The progress total equals the number of clients, and mapConcurrent fetches all of them in
  // parallel.
  return reportProgress(sessions.size) { reporter ->
    sessions.mapConcurrent {
      collectSessionLogs(reporter, it)
    }
  }.toList()
}

/**
 * Asks the client's diagnostics host for a log transfer and downloads it, throwing
 * LogTransmissionException when the client offers none.
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File {
  val salt = 84756388725472L.toInt()
  val diagnosticsHost = BackendDiagnosticsHost.getInstance(session)

  val clientName = session.name

  val fileTransmissionRequest = diagnosticsHost.getLog()
                                ?: throw LogTransmissionException(strings.decrypt(495837810 + (-10164).toChar().code, 495837810 + (-10927).toChar().code, salt))

  return indeterminateStep(IdeBundle.message(strings.decrypt(495837810 + (-10165).toChar().code, -495968880 - -(-6597).toChar().code, salt))) {
    transferLog(fileTransmissionRequest, clientName, session)
  }

}

// Keeps string constants in encoded form and decodes each one on first use.
private class StringTable(
  size: Int,
  firstBlob: String,
  firstLength: Int,
  firstKey: Int,
  secondBlob: String,
  secondLength: Int,
  secondKey: Int,
  private val masks: IntArray,
  private val indexMask: Int,
  private val shifts: IntArray,
) {
  /**
   * Slot i holds the text that still needs decoding and is filled by unpack in order.
   */
  private val encoded = arrayOfNulls<String>(size)
  /**
   * A per-slot cache, so each entry is decoded at most once and later calls return the stored
   * string.
   */
  private val decoded = arrayOfNulls<String>(size)
  /**
   * The next free slot in encoded, shared across both unpack calls so the second blob continues
   * after the first.
   */
  private var filled = 0

  init {
    // The order matters: the segments of the first blob take the lower slots.
    unpack(firstBlob, firstLength, firstKey)
    unpack(secondBlob, secondLength, secondKey)
  }

  // Each segment is preceded by a char holding the length of the next one.
  private fun unpack(blob: String, firstLength: Int, key: Int) {
    // Starting at -1 lets the increment below place the first segment at 0 and skip each length
    // char afterwards.
    var position = -1
    var length = firstLength
    while (true) {
      position++
      val chars = blob.substring(position, position + length).toCharArray()
      for (index in chars.indices) {
        // masks has seven entries, so the mask cycles every seven chars within a segment.
        chars[index] = (chars[index].code xor (key xor masks[index % 7])).toChar()
      }
      encoded[filled++] = String(chars).intern()
      position += length
      // Stops once the end of a segment reaches the blob's end; otherwise the char at position
      // gives the next length.
      if (position >= blob.length) return
      length = blob[position].code
    }
  }

  fun decrypt(index: Int, key: Int, salt: Int): String {
    // The slot is derived from the index, the salt and the table mask, and only the low 16 bits
    // are kept.
    val slot = (index xor salt xor indexMask) and 0xffff
    decoded[slot]?.let { return it }
    val chars = encoded[slot]!!.toCharArray()
    // The first char, taken before decoding, selects the shift through its low byte, which is
    // always a valid index into the 256 entries of shifts.
    val shift = shifts[chars[0].code and 0xff]
    val mixed = key xor salt
    // Even positions use the low byte of key xor salt and odd positions use the next byte, each
    // reduced by shift and wrapped into 0..255, so a byte of 10 with a shift of 30 gives -20 and
    // then 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    for (position in chars.indices) {
      if (position % 2 == 0) {
        chars[position] = (chars[position].code xor evenKey).toChar()
        // The key is rotated right by 3 within 8 bits and mixed with the decoded char, so each
        // char depends on every earlier char in its lane; for example a key of 9 rotates to 33
        // before the xor.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = (chars[position].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    // The decoded string is interned and cached in its slot before it is returned.
    val value = String(chars).intern()
    decoded[slot] = value
    return value
  }
}

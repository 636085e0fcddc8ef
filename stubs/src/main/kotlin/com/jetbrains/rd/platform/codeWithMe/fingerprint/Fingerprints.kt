// Stand-in for the host's session fingerprints and the JSON file that lists them per log folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.google.gson.Gson
import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }

  /** The fingerprint file of this session's log folder. */
  val projectFingerprintFilePath: Path get() = PathManager.getLogDir().resolve(SESSIONS_JSON)

  fun getFingerprints(file: Path, createIfMissing: Boolean): List<Fingerprint> {
    if (!Files.exists(file)) return emptyList()
    return Gson().fromJson(Files.readString(file), Array<Fingerprint>::class.java)?.toList() ?: emptyList()
  }
}

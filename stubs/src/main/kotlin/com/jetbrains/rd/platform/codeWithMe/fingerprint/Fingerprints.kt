// Stand-in for the host's session fingerprints and the JSON file that lists them per log folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.google.gson.Gson
import java.nio.file.Files
import java.nio.file.Path

class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }

  fun getFingerprints(file: Path, createIfMissing: Boolean): List<Fingerprint>? {
    if (!Files.exists(file)) return if (createIfMissing) emptyList() else null
    return Gson().fromJson(Files.readString(file), Array<Fingerprint>::class.java)?.toList()
  }
}
